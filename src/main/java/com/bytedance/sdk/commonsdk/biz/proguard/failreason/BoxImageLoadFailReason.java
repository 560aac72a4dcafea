package com.bytedance.sdk.commonsdk.biz.proguard.failreason;

/** Why an image load failed: the kind of failure and its cause. */
public class BoxImageLoadFailReason {

    /** The kinds of failure. */
    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }

    public final FailType type;
    public final Throwable cause;

    public BoxImageLoadFailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
