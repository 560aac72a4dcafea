// Stand-in for MediationCustomRewardVideoLoader of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callRewardVideoAdShow() {
        report("show", null);
    }

    public void callRewardVideoAdClick() {
        report("click", null);
    }

    public void callRewardVideoComplete() {
        report("complete", null);
    }

    public void callRewardVideoError() {
        report("error", null);
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        report("reward", item);
    }

    public void callRewardVideoAdClosed() {
        report("close", null);
    }
}
