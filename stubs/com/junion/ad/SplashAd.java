// Stand-in for SplashAd of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad;

import android.content.Context;
import com.junion.ad.bean.SplashAdInfo;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.SplashAdListener;

public class SplashAd {
    private final Context context;
    private SplashAdListener listener;

    public SplashAd(Context context) {
        this.context = context;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.d6XrQĎd6XrQҵĎ(JUnionError.noPosId());
                return;
            }
            listener.NJX34ďNJX34Ѧď(new SplashAdInfo(context, posId, listener));
        });
    }

    public void release() {
        listener = null;
    }
}
