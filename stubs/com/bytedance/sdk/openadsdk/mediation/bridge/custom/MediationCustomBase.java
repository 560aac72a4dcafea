// Stand-in for MediationCustomBase of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

/** What the custom loaders share: the events they report back to the mediation. */
public abstract class MediationCustomBase {
    private Events events;
    private int biddingType;

    /** The mediation's ear for one loader's events. */
    public interface Events {
        void onEvent(String name, Object detail);
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    /** 1 when the loader takes part in client-side bidding. */
    public int getBiddingType() {
        return biddingType;
    }

    protected void report(String name, Object detail) {
        if (events != null) {
            events.onEvent(name, detail);
        }
    }
}
