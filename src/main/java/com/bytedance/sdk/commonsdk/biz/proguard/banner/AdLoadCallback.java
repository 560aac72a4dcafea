/*
 * Receives the result of a banner ad load. On success it hands the ad to the main thread, where
 * AdLoadTask applies it. On failure it requests a 5-second countdown and reports no banner to the
 * reader's banner manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.adload.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;

/**
 * 加载广告的回调
 */
public class AdLoadCallback implements LoadCallback {

    public final BannerAdLoader banner;

    public AdLoadCallback(BannerAdLoader banner) {
        this.banner = banner;
    }

    @Override
    public void onLoadSuccess(AdModel ad) {
        // Applying the ad (its banner view) happens on the main thread, not inside this callback.
        NovelUtils.runOnMainThread(new AdLoadTask( this, ad));
    }

    @Override
    public void onLoadFail() {
        // When this countdown runs out, its timer calls BannerAdLoader.startCountDown(true). The
        // request is dropped if leftTime is still non-zero from an earlier countdown.
        CountDownManager.getInstance().startCountDown(5);
        NovelLog.logDebug("bannerCountDown", "load data fail retry after 5s:");
        ReaderBannerAdManager.getInstance().attachBanner((View) null, "");
    }
}
