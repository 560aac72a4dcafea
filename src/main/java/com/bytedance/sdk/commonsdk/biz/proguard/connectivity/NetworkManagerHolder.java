/*
 * Shared NetworkManager, created when this class loads; the null argument is unused.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.connectivity;

public abstract class NetworkManagerHolder {
    public static final NetworkManager instance = new NetworkManager(null);
}
