// Stand-in for SAAllianceAdManager of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api;

import android.app.Activity;

public class SAAllianceAdManager {
    public SAAllianceAd createSAAllianceAd(Activity activity) {
        return new SAAllianceAd(activity);
    }
}
