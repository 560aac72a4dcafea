// Stand-in for GMSplashAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMAdBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** A splash ad: showAd puts a placeholder into the container, then dismisses it. */
public class GMSplashAd extends GMAdBase {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        post(() -> {
            if (noAdUnit()) {
                callback.onSplashAdLoadFail(AdError.noAdUnit());
                return;
            }
            fill();
            callback.onSplashAdLoadSuccess();
        });
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        loadAd(slot, callback);
    }

    public void showAd(ViewGroup container) {
        if (loaded == null || container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(placeholder(container.getContext()), matchParent());
        post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
            container.removeAllViews();
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }
}
