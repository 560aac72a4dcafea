/*
 * Handles the reply to a reward-video info request. It logs the response, optionally rebuilds the
 * AdResponse from its own json, and checks it. Then, in every case, including a null or empty
 * reply, it passes the caller's Callback2 on to RewardManager.reportClick.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import app.ad.model.AdResponse;

public class VideoLoadCallback implements ResultCallback {
    public final RewardManager rewardManager;

    public final Callback2 callback;

    /**
     * When true, the response is replaced by AdResponse.parse of its json field; if that parse
     * returns null, the check is skipped.
     */
    public final boolean reparse;

    public VideoLoadCallback(RewardManager manager, Callback2 callback, boolean reparse) {
        this.rewardManager = manager;
        this.callback = callback;
        this.reparse = reparse;
    }

    @Override
    public void onResult(Object result) {
        AdResponse response = (AdResponse) result;
        NovelLog.logDebugMessage("novelVideoInfo: " + response);
        if (response != null) {
            if (reparse) {
                response = AdResponse.parse(response.json);
                if (response != null) {
                    response.isValid();
                }
            } else {
                response.isValid();
            }
        }
        // Runs whether or not a response arrived.
        rewardManager.reportClick(callback);
    }

    @Override
    public void onEmpty() {
        NovelLog.logDebugMessage("fail");
        rewardManager.reportClick(callback);
    }
}
