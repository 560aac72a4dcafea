// Stand-in for MediationCustomNativeAd of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;

/** A native ad a custom loader built, reporting its render and show events. */
public abstract class MediationCustomNativeAd extends MediationCustomBase {
    private double biddingPrice;
    private boolean expressAd;

    public abstract View getExpressView();

    /** Renders the ad; the loader's ad reports the outcome through callRenderSuccess/Fail. */
    public void render() {
    }

    public void setBiddingPrice(double price) {
        this.biddingPrice = price;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public void callRenderSuccess(float width, float height) {
        report("renderSuccess", width + "x" + height);
    }

    public void callRenderFail(View view, int code, String message) {
        report("renderFail", code + ":" + message);
    }

    public void callAdShow() {
        report("show", null);
    }

    public void callAdClick() {
        report("click", null);
    }

    public void callDislikeCancel() {
        report("dislikeCancel", null);
    }
}
