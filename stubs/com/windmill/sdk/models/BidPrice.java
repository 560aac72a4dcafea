// Stand-in for BidPrice of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
