package com.hz.ad.sdk.topon.saalliance;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

/**
 * Tells the Alliance ad whether it won the TopOn client-side bidding (prices in RMB cents).
 */
public class SaallianceBiddingNotice implements ATBiddingNotice {
    private SAAllianceAd allianceAd;

    public SaallianceBiddingNotice(SAAllianceAd allianceAd) {
        this.allianceAd = allianceAd;
    }

    @Override
    public void notifyBidWin(double price, double secondPrice, Map<String, Object> extra) {
        if (allianceAd != null) {
            allianceAd.reportBiddingSucceed(true);
        }
    }

    @Override
    public void notifyBidLoss(String lossReason, double winnerPrice, Map<String, Object> extra) {
        if (allianceAd != null) {
            allianceAd.reportBiddingSucceed(false);
        }
        allianceAd = null;
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double price) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
