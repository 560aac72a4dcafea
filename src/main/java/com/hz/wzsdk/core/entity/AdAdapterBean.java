package com.hz.wzsdk.core.entity;

/**
 * Base of the items of a list that shows ads between its rows: hasAd marks an item that stands
 * for an ad slot rather than data.
 */
public class AdAdapterBean {
    private boolean hasAd;

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
