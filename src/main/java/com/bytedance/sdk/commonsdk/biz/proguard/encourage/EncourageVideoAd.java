/*
 * Starts a reward video request when the user taps, picking requestChapterEndReward or
 * requestAdConfig by useAltSlot. The request's listeners hold this instance and call playCallback,
 * a VideoPlayTask bound to it, to play or retry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import reader.chapter.model.RewardAdData;
import app.ad.model.AdInfo2;

public class EncourageVideoAd implements NovelAdInnerJiliTextView.InterstitialManager {
    public boolean enabled;
    public boolean useAltSlot;
    public RewardAdData adInfo;
    public String slotId;
    /**
     * Created once per instance; the success and failure listeners reach it through their owner
     * field.
     */
    public ApiResultCallback<AdInfo2> playCallback = new VideoPlayTask(this);



    public EncourageVideoAd(RewardAdData data, String id) {
        adInfo = data;
        slotId = id;
    }

    public EncourageVideoAd(boolean alt, RewardAdData data, String id) {
        useAltSlot = alt;
        adInfo = data;
        slotId = id;
    }

    /**
     * Leaves adInfo null, so VideoPlayTask.retryPlay skips retry counting and goes straight to the
     * failure toast.
     */
    public EncourageVideoAd() { }

    public void onVideoClick() {
        // Taps within the 2000L window return early, with no event and no request.
        if (CommonUtils.isRapidClick(2000L)) {
            return;
        }
        NovelUtils.reportEvent(
                AdUtils.getReadModeTag(true),
                "click",
                "afd",
                useAltSlot ? "1404" : "1086",
                null,
                null,
                "encourage"
        );
        if (useAltSlot) {
            // useAltSlot also selected the position tag reported above, so the event and the
            // request follow the same slot.
            NovelAdRepository.INSTANCE.requestChapterEndReward(new ObjectForwarder(this), new VideoFailListener(this));
        } else {
            NovelAdRepository.INSTANCE.requestAdConfig(new AdSuccessListener(this), new VoidForwarder(this));
        }
    }
}
