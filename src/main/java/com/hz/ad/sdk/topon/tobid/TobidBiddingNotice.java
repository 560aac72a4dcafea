package com.hz.ad.sdk.topon.tobid;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;
import com.windmill.sdk.banner.WMBannerView;

import java.util.Map;

/**
 * TopOn client-side bidding notice for a ToBid ad (prices in RMB cents). ToBid settles its own
 * auction, so the outcome is only logged and the banner reference dropped after a loss.
 */
public class TobidBiddingNotice implements ATBiddingNotice {
    private WMBannerView bannerView;

    public TobidBiddingNotice(WMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void notifyBidWin(double price, double secondPrice, Map<String, Object> extra) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("TobidBiddingNotice", "notifyBidWin price=" + price + " second=" + secondPrice);
        }
    }

    @Override
    public void notifyBidLoss(String lossReason, double winnerPrice, Map<String, Object> extra) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("TobidBiddingNotice", "notifyBidLoss reason=" + lossReason + " winner=" + winnerPrice);
        }
        bannerView = null;
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double price) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
