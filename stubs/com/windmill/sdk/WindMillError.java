// Stand-in for WindMillError of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk;

public enum WindMillError {
    ERROR_AD_ADAPTER_LOAD(600101, "adapter load error"),
    ERROR_AD_PLACEMENT_ID_EMPTY(600102, "placement id is empty");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
