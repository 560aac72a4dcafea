// Stand-in for InterstitialAd of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad;

import android.content.Context;
import com.junion.ad.bean.InterstitialAdInfo;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.InterstitialAdListener;

public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.onAdError(JUnionError.noPosId());
                return;
            }
            InterstitialAdInfo info = new InterstitialAdInfo(context, posId, listener);
            listener.onAdReceived(info);
            listener.onAdLoaded(info);
        });
    }

    public void release() {
        listener = null;
    }
}
