/*
 * Banner ad loader that exposes its banner view and accepts a delegate for its data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.BannerAdDelegate;

public interface BannerHolder extends AdLoader {
    View getBannerView();

    void setDataListener(BannerAdDelegate delegate);
}
