package com.bytedance.sdk.commonsdk.biz.proguard.feedad;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Events of one rendered feed ad. The ad (through FeedAdPresenter) calls the first name of each
 * chain; a listener overrides whichever name it uses.
 */
public interface FeedAdListener {

    default void onRenderSuccess(float width, float height) {
    }

    /** Render or show failure. */
    default void onAdError(AdError2 error) {
        onRenderFail(error);
    }

    default void onRenderFail(AdError2 error) {
        onRenderFailed(error);
    }

    default void onRenderFailed(AdError2 error) {
    }

    /** The ad was shown (impression), with its bid info. */
    default void onAdLoaded(AdInfo2 info) {
        onAdReady(info);
    }

    default void onAdReady(AdInfo2 info) {
        onShown(info);
    }

    default void onShown(AdInfo2 info) {
    }

    default void onAdShown() {
    }

    default void onAdClick(boolean islandAd) {
        reportEvent();
    }

    /** A click event; FeedAdPresenter reports it and passes it on. */
    default void reportEvent() {
        onClicked();
    }

    default void onClicked() {
    }

    default void onAdClose() {
        onAdClosed();
    }

    default void onAdClosed() {
        onClosed();
    }

    default void onClosed() {
    }
}
