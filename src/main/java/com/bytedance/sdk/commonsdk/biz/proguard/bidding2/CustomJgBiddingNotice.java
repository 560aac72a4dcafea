/*
 * Reports an ad auction's outcome to the ad object given at construction. A loss sends the
 * truncated winning price with a reason chosen from the loss code, and a win sends the truncated
 * cost price. Each notice clears the held ad, so only the first win or loss notice reaches it;
 * later ones fail on null inside the try and are only printed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bidding2;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;
import com.junion.ad.base.BaseAdInfo;

import java.util.Map;

public class CustomJgBiddingNotice implements ATBiddingNotice {

    /**
     * Set to null after the first win or loss notice.
     */
    private BaseAdInfo adInfo;

    public CustomJgBiddingNotice(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void notifyBidLoss(String adsourceId, double winnerPrice, Map<String, Object> exInfo) {
        // 竞败码 "102"、"103" 上报原因 1，其余上报 10001
        int reason;
        // A null adsourceId throws NullPointerException at this switch, which is outside the try
        // below.
        switch (adsourceId) {
            case "102":
            case "103":
                reason = 1;
                break;
            default:
                reason = 10001;
                break;
        }

        if (ATSDK.isNetworkLogDebug()) {
            Log.i("CustomJgATBiddingNotice", "notifyBidLoss() >>> lossCode = " + adsourceId + ", lossReason = " + reason + " winPrice = $" + winnerPrice);
        }

        try {
            // The cast truncates toward zero, so a winnerPrice of 12.9 is sent as 12, in the cent
            // unit returned by getNoticePriceCurrency.
            adInfo.sendLossNotice((int) winnerPrice, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adInfo = null;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> exInfo) {
        try {
            // The debug log comes after the send, so a send that throws skips it.
            adInfo.sendWinNotice((int) costPrice);
            if (ATSDK.isNetworkLogDebug()) {
                Log.i("CustomJgATBiddingNotice", "notifyBidWin() >>> costPrice = $" + costPrice + ", secondPrice = " + secondPrice + " extra = " + exInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adInfo = null;
    }

    @Override
    public void notifyBidDisplay(boolean winnerNoticeCalled, double price) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

}
