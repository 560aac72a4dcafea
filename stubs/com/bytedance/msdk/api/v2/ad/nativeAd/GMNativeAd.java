// Stand-in for GMNativeAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;
import com.bytedance.msdk.api.v2.GMAdBase;

/** One loaded native express ad: renders as a placeholder view. */
public class GMNativeAd extends GMAdBase {
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        fill();
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = placeholder(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(-1, -2);
                listener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    @Override
    public void destroy() {
        super.destroy();
        expressView = null;
        listener = null;
    }
}
