// Stand-in for GMBannerAdLoadCallback of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
