package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Banner event callbacks, registered through BannerSource.setBannerListener.
 */
public interface BannerListener {
    void onBannerClicked();

    void onBannerClosed(AdError2 adError);

    void onBannerError(AdInfo2 adInfo);

    void onBannerExpanded();

    void onBannerLoaded();

    void onBannerShown(AdError2 adError);
}
