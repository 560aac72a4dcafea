/*
 * Callback that NetworkChangeReceiver2 calls for each registered listener on every connectivity
 * broadcast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.connectivity;

public interface ConnectivityListener {
    void onNetworkChanged();
}
