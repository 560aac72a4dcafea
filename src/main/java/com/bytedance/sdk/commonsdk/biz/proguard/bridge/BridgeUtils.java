package com.bytedance.sdk.commonsdk.biz.proguard.bridge;

/**
 * Helper of the novel part's host bridge. The read-flow code builds it before it reads the signed-in
 * user; building it has no effect of its own.
 */
public class BridgeUtils {
    public BridgeUtils() {
    }
}
