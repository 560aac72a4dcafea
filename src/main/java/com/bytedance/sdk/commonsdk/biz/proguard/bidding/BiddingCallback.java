/*
 * Holds the state of one bidding round so that, when the bidding handle reports a finished ad
 * source, all of it is passed together to one static method on BiddingRequest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bidding;

import com.fl.saas.base.bidding.BiddingRequest;
import com.fl.saas.base.bidding.GLXHBiddingHandle;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;

import java.util.Map;

public final class BiddingCallback implements GLXHBiddingHandle.Callback {
    public final BiddingRequest request;
    public final boolean[] flags;
    public final AdSource source;
    public final String packageName;
    public final boolean[] switches;
    public final AdPlace place;
    public final Map extras;

    public BiddingCallback(BiddingRequest request, boolean[] flags, AdSource source, String packageName, boolean[] switches, AdPlace place, Map extras) {
        this.request = request;
        this.flags = flags;
        this.source = source;
        this.packageName = packageName;
        this.switches = switches;
        this.place = place;
        this.extras = extras;
    }

    @Override
    public final void onFinish(AdSource finishedSource) {
        // The stored values go through in constructor order, with the reported source last. The
        // two boolean arrays are shared references, so the callee sees any writes the caller makes
        // to them.
        BiddingRequest.a0BA9sāa0BA9sতā(request, flags, source, packageName, switches, place, extras, finishedSource);
    }
}
