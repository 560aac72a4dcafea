/*
 * Guide content view for the new-user bonus popup. The close button sends an AddGuestCouponRequest
 * with false and finishes the host activity. Each of the two bonus buttons opens the login
 * activity and marks a login as pending. If the guide resumes with a login still pending, it
 * reports a failed-login abort under a popup name chosen from the bonus info, then clears the
 * flag. A LoginEventListener is registered through NovelUtils.putWithSink on attach, and the view
 * unregisters itself from CacheFactory on detach.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.task8.AddGuestCouponRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import novel.pay.model.PayOrderInfo;

@SuppressLint("ViewConstructor")
public class GuideFloatView extends FrameLayout implements View.OnClickListener,
        NovelFloatGuideActivity.GuideContent {

    public static final String TAG = "ea";
    public static long lastShowTime = -1L;
    /**
     * Id of the book the new-user guide put on the shelf, 0 while there is none. A shelf holding
     * only this book still counts as empty.
     */
    public static volatile long guideBookId = 0L;
    /**
     * Set by bindBonusInfo and null until then; getPopupName treats null as the 7days_gift_popup
     * case.
     */
    public PayOrderInfo bonusInfo;
    /**
     * Set by startLogin and cleared by onResume after one abort report, so each login attempt
     * reports at most one abort.
     */
    public boolean loginPending;
    public BdBaseImageView closeButton;
    public BdBaseImageView guestOneDayButton;
    public BdBaseImageView freeReadButton;

    /**
     * The layout must already hold a NovelContainerImageView with id novel_new_user_bonus_image,
     * and bonusInfo must be non-null because its imageUrl is read.
     */
    public void bindBonusInfo(PayOrderInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
        NovelContainerImageView iconView = (NovelContainerImageView) findViewById(R.id.novel_new_user_bonus_image);
        // VIP bonuses and others both pass the image url to the icon view.
        iconView.setImageUrl(bonusInfo.imageUrl);
    }

    /**
     * isFree takes priority over isVip. Free gives 1days_adopted_popup even when isVip is also
     * true, vip alone gives gift_select_popup, and null or neither flag gives 7days_gift_popup.
     */
    public static String getPopupName(PayOrderInfo chapters) {
        boolean isGiftDialog = chapters != null && chapters.isVip;
        boolean isAdoptedPopup = chapters != null && chapters.isFree;
        String mode;
        if (isAdoptedPopup) {
            mode = "1days_adopted_popup";
        } else {
            if (isGiftDialog) {
                mode = "gift_select_popup";
            } else {
                mode = "7days_gift_popup";
            }
        }
        return mode;
    }

    protected GuideFloatView() {
        super(null);
    }

    public void startLogin(String triggerSource) {
        // The flag is set before the login screen opens, so onResume on the way back can see it.
        loginPending = true;
        Intent loginIntent = new Intent(getContext(), ReaderLoginActivity.class);
        loginIntent.putExtra("LOGIN_REQUEST_CODE", 1004);
        loginIntent.putExtra("LOGIN_SOURCE", triggerSource);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an Activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(loginIntent);
        if (AppHelper.DEBUG) {
            Log.d(TAG, "onClicked() called. Not Login");
        }
    }

    public void registerLoginEvent3() {
        if (AppHelper.DEBUG) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        // The listener is built on this view and keyed by AbstractBookShelfItem.
        NovelUtils.putWithSink(this, AbstractBookShelfItem.class, new LoginEventListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with release2 in onDetachedFromWindow.
        registerLoginEvent3();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // The user came back from the login screen without logging in.
        if (loginPending) {
            String popupName = getPopupName(bonusInfo);
            // The name comes from the current bonusInfo, so with no bonus bound the abort is
            // reported as 7days_gift_popup under code 835.
            AdUtils.reportStatistic("835", "click", popupName, "fail_login_abort", null, null, null);
            loginPending = false;
        }
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onClick(View v) {
        String triggerSource;
        // Buttons are matched by reference; a click on any other view does nothing.
        if (v == closeButton) {
            onCloseClicked();
        } else if (v == guestOneDayButton) {
            triggerSource = "novel_guest1dayfree";
            startLogin(triggerSource);
        } else if (v == freeReadButton) {
            triggerSource = "novel_mianfeidu";
            startLogin(triggerSource);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release2();
    }

    public void onCloseClicked() {
        boolean b = false;
        // The coupon request is sent before the host closes.
        new AddGuestCouponRequest(b)
                .execute();
        Context context = getContext();
        // Only an Activity context is finished; any other context leaves the host open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void release2() {
        if (AppHelper.DEBUG) {
            Log.d(TAG, "release() called");
        }
        CacheFactory.getInstance().unregister(this);
    }
}
