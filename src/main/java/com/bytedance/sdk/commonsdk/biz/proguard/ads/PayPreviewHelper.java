/*
 * Runs the pay preview flow through a shared helper. requestPreview wraps the listener in
 * PayPreviewCallback and starts a BuyRequest whose responses go to BannerClearCallback. When that
 * callback reports -1, openPurchasePage parks it in pendingPurchase and launches NovelPayActivity,
 * and cancelPending later restarts the request for the parked callback and clears the slot. A
 * request that fails to start reports onError(0) straight to the listener, and the pay info fetch
 * does the same with ShelfItemCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.baidu.searchbox.story.NovelPayActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.PayConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ActionParcel;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.BookFreeRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.PageType;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public final class PayPreviewHelper {
    /**
     * Created eagerly and shared; the static helpers take the helper as an argument, so they also
     * work on other instances.
     */
    public static PayPreviewHelper instance = new PayPreviewHelper();
    /**
     * Holds at most one parked purchase: a second openPurchasePage before cancelPending replaces
     * the first, which is then never restarted.
     */
    public AdResultHolder pendingPurchase;
    /** The pay settings; null until they are known. */
    public PayConfig payConfig;

    /**
     * The parcels built here are not kept; the only visible effect is posting a CallbackRunnable
     * that receives the callback.
     */
    public void loadFreeAdPreview(BooleanCallback booleanCallback) {
        new ParcelDefaults();
        new ParcelDefaults();
        AppHelper.getAppContext();
        ActionType actionType = ActionType.LOGIN;
        PageType pageType = PageType.NATIVE;
        new ActionParcel(actionType.type, pageType.type, "freead");
        NovelUtils.post(new CallbackRunnable(this, booleanCallback));
    }

    public void requestPreview(AdResultListener adResultListener) {
        requestPayPreview(new PayPreviewCallback(this, adResultListener));
    }

    /**
     * Builds the same objects as loadFreeAdPreview but posts nothing, so booleanCallback is not
     * called here.
     */
    public void trackFreeAd(BooleanCallback booleanCallback) {
        new ParcelDefaults();
        new ParcelDefaults();
        AppHelper.getAppContext();
        ActionType actionType = ActionType.LOGIN;
        PageType pageType = PageType.NATIVE;
        new ActionParcel(actionType.type, pageType.type, "freead");
    }

    public final void requestPayPreview(AdResultListener adResultListener) {
        // The arguments are fixed and do not depend on the listener, which is reached only through
        // BannerClearCallback or the start failure below.
        BaseRequest request = new BuyRequest(-1L, "", "reader", "", "", -1, 5);
        request.callback = new BannerClearCallback(this, adResultListener);
        // Report a failure right away when the request could not be started
        if (!request.execute() && adResultListener != null) {
            adResultListener.onError(0);
        }
    }

    public final void fetchPayInfo(AdResultListener readerCallback) {
        BaseRequest request = new BookFreeRequest("" + NovelUtility.getLastSyncTime());
        request.callback = new ShelfItemCallback(this);
        // readerCallback only hears about a failure to start; responses go to ShelfItemCallback, and
        // loadPayInfo passes null.
        if (!request.execute() && readerCallback != null) {
            readerCallback.onError(0);
        }
    }

    public void cancelPending() {
        AdResultHolder adResultHolder = this.pendingPurchase;
        if (adResultHolder != null) {
            // The request is restarted before the slot is cleared, so a start failure reaches the
            // relay through onError(0) while pendingPurchase is still set.
            startPayPreview(adResultHolder.holder.manager, new AdResultRelay(adResultHolder));
            this.pendingPurchase = null;
        }
    }

    public static void startPayPreview(PayPreviewHelper payPreviewHelper, AdResultListener adResultListener) {
        payPreviewHelper.requestPayPreview(adResultListener);
    }

    public static void openPurchasePage(PayPreviewHelper payPreviewHelper, AdResultHolder adResultHolder) {
        // Stored before the page is launched so that a later cancelPending can find it.
        payPreviewHelper.pendingPurchase = adResultHolder;
        NovelPayActivity.launch(AppHelper.getAppContext());
    }

    public static void loadPayInfo(PayPreviewHelper payPreviewHelper) {
        payPreviewHelper.fetchPayInfo(null);
    }

    public static void showErrorToast(PayPreviewHelper payPreviewHelper, int i) {
        payPreviewHelper.showToast(i);
    }

    public final void showToast(int i) {
        DebugLogger.makeText(AppHelper.getAppContext(), i).show(false);
    }
}
