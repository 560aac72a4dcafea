// Stand-in for WMCustomAdapterBase of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

/** What the custom adapters share: the events they report back to the SDK. */
public abstract class WMCustomAdapterBase {
    private Events events;
    private int biddingType;

    /** The SDK's ear for one adapter's events. */
    public interface Events {
        void onEvent(String name, Object detail);
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    /** 1 when the adapter takes part in client-side bidding. */
    public int getBiddingType() {
        return biddingType;
    }

    protected void report(String name, Object detail) {
        if (events != null) {
            events.onEvent(name, detail);
        }
    }
}
