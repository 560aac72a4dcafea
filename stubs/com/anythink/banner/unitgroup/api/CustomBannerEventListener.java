// Stand-in for CustomBannerEventListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
