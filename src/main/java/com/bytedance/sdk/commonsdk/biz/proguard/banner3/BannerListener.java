package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Banner event callbacks, registered through BannerSource.setBannerListener. Callers call the
 * onBannerLoadFailed/onBannerShown(AdInfo2)/onBannerShowFailed/onBannerClosed() names; each default
 * hands the event on to the other name implementers override for it.
 */
public interface BannerListener {

    default void onBannerLoaded() {
    }

    default void onBannerLoadFailed(AdError2 adError) {
        onBannerShown(adError);
    }

    /** Load failure. */
    default void onBannerShown(AdError2 adError) {
    }

    default void onBannerShown(AdInfo2 adInfo) {
        onBannerError(adInfo);
    }

    /** Shown, with the shown ad. */
    default void onBannerError(AdInfo2 adInfo) {
    }

    default void onBannerShowFailed(AdError2 adError) {
        onBannerClosed(adError);
    }

    /** Show failure. */
    default void onBannerClosed(AdError2 adError) {
    }

    default void onBannerClosed() {
        onBannerExpanded();
    }

    /** Closed. */
    default void onBannerExpanded() {
    }

    default void onBannerClicked() {
    }
}
