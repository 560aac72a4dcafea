// Stand-in for the short-drama SDK's unlock request (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many episodes one unlock opens. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean option;
    public final String extra;
    /** True when the user turned the unlock down. */
    public final boolean cancelUnlock;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean option, String extra,
                              boolean cancelUnlock, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.option = option;
        this.extra = extra;
        this.cancelUnlock = cancelUnlock;
        this.modeType = modeType;
    }
}
