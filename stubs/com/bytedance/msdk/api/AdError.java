// Stand-in for AdError of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }

    /** The error a load with a missing or empty ad unit id reports. */
    public static AdError noAdUnit() {
        return new AdError(40001, "ad unit id is empty");
    }
}
