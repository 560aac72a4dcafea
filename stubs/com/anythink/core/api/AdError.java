// Stand-in for AdError of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return code;
    }

    public String getPlatformMSG() {
        return desc;
    }

    /** The error a load with a missing or empty placement id reports. */
    static AdError noPlacement() {
        return new AdError("3001", "placement id is empty");
    }
}
