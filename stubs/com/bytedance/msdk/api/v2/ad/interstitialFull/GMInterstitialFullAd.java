// Stand-in for GMInterstitialFullAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.view.View;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** A full-screen interstitial: show covers the activity with a placeholder, then closes. */
public class GMInterstitialFullAd extends GMAdBase {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        post(() -> {
            if (noAdUnit()) {
                callback.onInterstitialFullLoadFail(AdError.noAdUnit());
                callback.EeKkXgĄEeKkXgϮĄ(AdError.noAdUnit());
                return;
            }
            fill();
            callback.onInterstitialFullAdLoad();
            callback.a0BA9sāa0BA9sতā();
            callback.onInterstitialFullCached();
            callback.pv4ItZĂpv4ItZޒĂ();
        });
    }

    public void showAd(Activity activity) {
        if (loaded == null || activity == null) {
            return;
        }
        View view = placeholder(activity);
        activity.addContentView(view, matchParent());
        post(() -> {
            GMInterstitialFullAdListener l = listener;
            if (l != null) {
                l.onInterstitialFullShow();
                l.r1xziFćr1xziFɣć();
                l.SiZbĐSiZbۇĐ();
                l.onVideoComplete();
            }
            remove(view);
            loaded = null;
            if (l != null) {
                l.onInterstitialFullClosed();
                l.HATDArĆHATDArƃĆ();
            }
        });
    }
}
