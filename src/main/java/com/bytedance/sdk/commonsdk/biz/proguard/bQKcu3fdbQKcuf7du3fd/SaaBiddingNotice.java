/*
 * Passes bidding results for one SAAllianceAd to the ATBiddingNotice callbacks. A win calls
 * reportBiddingSucceed(true) on the ad. A loss only turns the loss code into a reason number and
 * logs it. Logging happens only when ATSDK network debug logging is on. Both win and loss then set
 * the ad reference to null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bQKcu3fdbQKcuf7du3fd;

import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class SaaBiddingNotice implements ATBiddingNotice {
    private SAAllianceAd allianceAd;

    public SaaBiddingNotice(SAAllianceAd allianceAd) {
        this.allianceAd = allianceAd;
    }

    @Override
    public void notifyBidDisplay(boolean notifyWin, double price) {
    }

    @Override
    public void notifyBidLoss(String lossInitiative, double winPrice, Map<String, Object> ext) {
        int reason = 1;
        // "102" and "103" keep reason 1, while "2" and any other code give 10001. For example,
        // "103" gives 1 and "7" gives 10001.
        switch (lossInitiative) {
            case "102":
            case "103":
                break;
            case "2":
            default:
                reason = 10001;
                break;
        }

        if (ATSDK.isNetworkLogDebug()) {
            Log.i("SaallianceBiddingNotice","notifyBidLoss() >>> lossCode = " + lossInitiative + ", lossReason = " + reason + " winPrice = $" + winPrice);
        }
        allianceAd = null;
    }

    @Override
    public void notifyBidWin(double firstPrice, double secondPrice, Map<String, Object> ext) {
        // The catch also covers the call on allianceAd, so the reference is still cleared below
        // even if the call throws.
        try {
            allianceAd.reportBiddingSucceed(true);
            if (ATSDK.isNetworkLogDebug()) {
                Log.i("SaallianceBiddingNotice","notifyBidWin() >>> costPrice = $" + firstPrice + ", secondPrice = " + secondPrice + " extra = " + ext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allianceAd = null;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells the bidding side that prices passed to these callbacks are in RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
