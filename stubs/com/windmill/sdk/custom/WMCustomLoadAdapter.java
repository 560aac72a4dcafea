// Stand-in for WMCustomLoadAdapter of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

/** The load results every format's custom adapter reports. */
public abstract class WMCustomLoadAdapter extends WMCustomAdapterBase {
    public abstract boolean isReady();

    public abstract void destroyAd();

    public void notifyBiddingResult(boolean isWin, String price, java.util.Map<String, Object> extra) {
    }

    public void callLoadSuccess() {
        report("loadSuccess", null);
    }

    public void callLoadFail(WMAdapterError error) {
        report("loadFail", error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        report("biddingSuccess", price);
    }
}
