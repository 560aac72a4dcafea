package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdError;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdInfo;

/**
 * Banner event callbacks, registered through BannerSource.setBannerListener.
 */
public interface BannerListener {
    void onBannerClicked();

    void onBannerClosed(AdError adError);

    void onBannerError(AdInfo adInfo);

    void onBannerExpanded();

    void onBannerLoaded();

    void onBannerShown(AdError adError);
}
