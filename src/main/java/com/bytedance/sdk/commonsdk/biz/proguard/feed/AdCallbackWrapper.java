package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;

/**
 * Passes the voice ad SDK's events on to a PopupCallback under its onVoice* names, keeping the
 * slot's ad info so the shown event carries it when the SDK gives none.
 */
public class AdCallbackWrapper {

    private final PopupCallback callback;
    private AdInfo2 adInfo;

    public AdCallbackWrapper(PopupCallback callback) {
        this.callback = callback;
    }

    public void onAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
        callback.onVoiceAdInfo(adInfo);
    }

    public void onAdLoaded(String adId) {
        callback.onVoiceAdLoaded(adId);
    }

    public void onLoadError(AdError2 error) {
        callback.onVoiceAdFailed(error);
    }

    public void onAdShow(AdInfo2 adInfo) {
        if (adInfo != null) {
            this.adInfo = adInfo;
        }
        callback.onVoiceAdShown(this.adInfo);
    }

    public void onShowError(AdError2 error) {
        callback.onVoiceAdShowFailed(error);
    }

    public void onRewardVerify(String token, String name, String amount) {
        callback.onVoiceReward(token, name, amount);
    }

    public void onAdClose() {
        callback.onVoiceAdClosed();
    }
}
