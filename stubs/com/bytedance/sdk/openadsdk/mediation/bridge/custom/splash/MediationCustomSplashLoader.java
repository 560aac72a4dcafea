// Stand-in for MediationCustomSplashLoader of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callSplashAdShow() {
        report("show", null);
    }

    public void callSplashAdClicked() {
        report("click", null);
    }

    public void callSplashAdDismiss() {
        report("dismiss", null);
    }
}
