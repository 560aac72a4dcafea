/*
 * Reacts to a purchase request outcome by clearing ad-related state and notifying an optional
 * AdResultListener. On a successful purchase it empties the ad repository and hides the chapter
 * tail ad. It then blanks the clear_banner_ad session string, reloads pay info through the
 * PayPreviewHelper, drops pending reader road tasks, resets the shelf tracker and posts a
 * CountHolder event. All of this happens before the listener's onSuccess.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import java.util.Stack;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ReaderRoadTask;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * Handles a purchase result. A null result reports error 0. Status "-1" reports error -1. Any other
 * status resets ad, banner and shelf state, then reports success.
 */
public class BannerClearCallback implements LoadCallback {

    public final AdResultListener listener;
    public final PayPreviewHelper manager;
    public BannerClearCallback(PayPreviewHelper purchaseManager, AdResultListener listener) {
        this.manager = purchaseManager;
        this.listener = listener;
    }

    @Override
    public void onFail() {
        // The listener is optional, and every path checks it for null before notifying it.
        if (this.listener != null) {
            this.listener.onError(0);
        }
    }

    @Override
    public void onSuccess(Object o) {
        NovelBuyInfo novelBuyInfo = (NovelBuyInfo) o;
        // A null result is treated like a failed request and gives the same error code 0 as
        // onFail.
        if (novelBuyInfo == null) {
            if (this.listener != null) {
                this.listener.onError(0);
            }
        } else if (!"-1".equals(novelBuyInfo.status)) {
            // Drop cached ads and banner state before notifying the listener
            NovelAdRepository.INSTANCE.clear();
            NovelAdUtils.hideChapterTailAd();
            ReaderSession.of(AppHelper.getAppContext()).putString("clear_banner_ad", "");
            // The held PayPreviewHelper is passed to the static loader, so pay info is fetched
            // again once the ad state is cleared.
            PayPreviewHelper.loadPayInfo(this.manager);
            Stack<ReaderRoadTask> readerRoadTasks = ShelfTracker.INSTANCE.readerRoadTasks;
            // The task stack may be null, so it is cleared only when present, while reset() below
            // runs either way.
            if (readerRoadTasks != null) {
                readerRoadTasks.clear();
            }
            ShelfTracker.INSTANCE.reset();
            // A CountHolder built with 2 is sent through NovelUtils.postEvent before the listener
            // hears of success.
            NovelUtils.postEvent(new CountHolder(2));
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } else if (this.listener != null) {
            this.listener.onError(-1);
        }
    }

}
