/*
 * Banner ad loader that exposes its view and takes a BannerListener for banner events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;

public interface BannerSource extends AdLoader {
    View getBannerView();

    void setBannerListener(BannerListener bannerListener);
}
