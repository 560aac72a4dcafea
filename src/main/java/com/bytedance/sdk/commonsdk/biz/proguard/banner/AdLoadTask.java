/*
 * Runs on the main thread after a successful load. It stores the ad on the loader and lets the
 * loader build the banner. It then attaches the resulting view to the reader and starts the next
 * countdown, whose length depends on how the ad was shown. Exceptions are caught and logged
 * instead of reaching the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;

public class AdLoadTask  implements  Runnable {
    public final AdLoadCallback callback;
    public final AdModel listener;

   public AdLoadTask(AdLoadCallback callback, AdModel listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            BannerAdLoader banner = callback.banner;
            banner.adModel = listener;
            // Reset before loadBanner, so the countdown choice below reads only what this call
            // leaves in the flag.
            banner.hasLoadedBanner = false;
            banner.loadBanner(listener);

            // The slot id falls back to an empty string when there is no ad model.
            ReaderBannerAdManager.getInstance().attachBanner(callback.banner.bannerView,callback.banner.adModel!=null?callback.banner.adModel.adSlotId:"");
            if(callback.banner.adModel!=null)
            {
                long cd;
                // When the flag ends true, cacheTime is used. Otherwise type "ad" uses adTime and
                // any other type uses defaultTime. For example, type "ad" with adTime 30 gives a
                // 30-second countdown.
                if(callback.banner.hasLoadedBanner) cd = callback.banner.adModel.cacheTime;
                else  cd = "ad".equals(callback.banner.adModel.type)?callback.banner.adModel.adTime:callback.banner.adModel.defaultTime;
                CountDownManager.getInstance().startCountDown(cd);
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }
}
