package com.bytedance.sdk.commonsdk.biz.proguard.popup3;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Voice red-packet ad events. Callers call the onVoice* names; each default hands the event on to
 * the name implementers override for it, so an override under either name hears it.
 */
public interface PopupCallback {

    default void onVoiceAdLoaded(String adId) {
        setUrl(adId);
    }

    default void onVoiceAdFailed(AdError2 error) {
        setTitleProvider(error);
    }

    default void onVoiceAdInfo(AdInfo2 adInfo) {
        setIconProvider(adInfo);
    }

    default void onVoiceAdShown(AdInfo2 adInfo) {
        setListener(adInfo);
    }

    default void onVoiceAdShowFailed(AdError2 error) {
        setIconProvider(error);
    }

    default void onVoiceReward(String source, String slotId, String uuid) {
        report(source, slotId, uuid);
    }

    default void onVoiceAdClosed() {
        dismiss();
    }

    /** Closed. */
    default void dismiss() {
    }

    /** Load failure. */
    default void setTitleProvider(AdError2 adTitleProvider) {
    }

    /** The ad info of the slot, before a load error. */
    default void setIconProvider(AdInfo2 adIconProvider) {
    }

    /** Show failure. */
    default void setIconProvider(AdError2 error) {
    }

    /** Loaded, with the ad (token) id. */
    default void setUrl(String url) {
    }

    /** Shown. */
    default void setListener(AdInfo2 adInfoListener) {
    }

    /** Reward verified: source, slot id, uuid. */
    default void report(String k, String v, String timer) {
    }
}
