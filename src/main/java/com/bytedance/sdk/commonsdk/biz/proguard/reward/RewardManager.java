/*
 * Entry point for reward ads: one shared manager issues the ad request and the reward submission
 * and starts each with execute. Each request gets a listener that receives this manager and the
 * caller's callback. The ad request body starts from NovelAdUtils.buildAdRequest for the last sync
 * time, and optional fields are added before it is sent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.model.AdResponse;

public class RewardManager {

    public static volatile RewardManager sInstance;

    public void requestReward(final Callback2<AdResponse> callback, int packetId, String fromaction, String from, boolean newInstance) {
        JSONObject jsonText = null;
        try {
            jsonText = new JSONObject(NovelAdUtils.buildAdRequest("" + NovelUtility.getLastSyncTime()));

            // A negative packetId means no price. For example, -1 leaves chapter_price out, while
            // 0 is still written.
            if (packetId >= 0) {
                jsonText.optJSONObject("novel").put("chapter_price", packetId);
            }
            if (!TextUtils.isEmpty(fromaction)) {
                jsonText.optJSONObject("novel").put("fromaction", fromaction);
            }
            if (!TextUtils.isEmpty(from)) {
                // from goes at the top level, whereas chapter_price and fromaction go inside the
                // novel object.
                jsonText.put("from", from);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing failed, jsonText is null and the unmodified builder output is sent. If a
        // later put failed, the partly edited object is sent.
        EvaRequest req = new EvaRequest(jsonText == null ? NovelAdUtils.buildAdRequest("" + NovelUtility.getLastSyncTime()) : jsonText.toString(), newInstance);
        req.listener = new VideoLoadCallback(
                this,
                callback,
                newInstance
        );
        req.execute();
    }

    public void submitReward(int packetId, long timeStamp, String bookId, String chapterId,
                             Callback2<AdResult> callback) {
        RewardSubmitRequest req = new RewardSubmitRequest(packetId, timeStamp, bookId, chapterId);
        req.listener = new CallbackWrapper(this, callback);
        req.execute();
    }

    /**
     * The method is synchronized, so only one instance is created and every later call returns it.
     */
    public static synchronized RewardManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Fails the callback with an empty message when one is given, then reports a click-fail event
     * in every case.
     */
    public final void reportClick(Callback2<AdResponse> callback) {
        if (callback != null) {
            callback.onError("");
        }
        NovelUtils.reportEvent(
                "819",
                "click",
                "qiandao",
                "encouragead",
                "novel",
                "fail",
                null
        );
    }
}
