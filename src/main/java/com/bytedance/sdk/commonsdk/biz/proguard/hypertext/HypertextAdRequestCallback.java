package com.bytedance.sdk.commonsdk.biz.proguard.hypertext;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * The answer of one word's ad request: the request is no longer pending; an ad is kept for the
 * word and then shown or opened as the request was made for.
 */
public class HypertextAdRequestCallback implements ResultCallback<AdData2> {
    public final HypertextAdManager manager;
    public final String wordId;
    public final boolean isClick;

    public HypertextAdRequestCallback(HypertextAdManager manager, String wordId, boolean isClick) {
        this.manager = manager;
        this.wordId = wordId;
        this.isClick = isClick;
    }

    @Override
    public void onSuccess(AdData2 result) {
        manager.pendingRequests.remove(wordId);
        if (result != null) {
            manager.adsByKey.put(wordId, result);
            manager.loadAd(wordId, isClick);
        }
    }

    @Override
    public void onFailure() {
        // Dropped from the pending requests, so the next show or click asks again.
        manager.pendingRequests.remove(wordId);
    }
}
