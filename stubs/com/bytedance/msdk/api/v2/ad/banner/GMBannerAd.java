// Stand-in for GMBannerAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** A banner: a load fills a placeholder view, shown once handed out. */
public class GMBannerAd extends GMAdBase {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        post(() -> {
            if (noAdUnit()) {
                callback.onAdFailedToLoad(AdError.noAdUnit());
                return;
            }
            fill();
            bannerView = placeholder(context);
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        if (bannerView != null) {
            post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerView = null;
        listener = null;
    }
}
