/*
 * Broadcast receiver that passes each connectivity broadcast on to the listeners of a
 * NetworkManager. It holds that manager only weakly and unregisters itself once the manager has
 * been collected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver2 extends BroadcastReceiver {

    /**
     * Weak, so the receiver, which stays registered with the application context, does not keep
     * the manager reachable.
     */
    public WeakReference<NetworkManager> managerRef;

    public NetworkChangeReceiver2(NetworkManager manager) {
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (managerRef == null) return;
        final NetworkManager manager = managerRef.get(); // get weak ref
        if (manager == null && context != null) {
            // The owning manager is gone, so stop listening
            context.unregisterReceiver(this);
        } else if (manager != null) {
            List<ConnectivityListener> list = manager.getListeners();
            if (list != null) {
                // Iterates a copy, so a listener that adds or removes listeners during its
                // callback causes no ConcurrentModificationException.
                for (ConnectivityListener listener : new ArrayList<>(list)) {
                    if (listener != null) listener.onNetworkChanged();
                }
            }
        }
    }
}
