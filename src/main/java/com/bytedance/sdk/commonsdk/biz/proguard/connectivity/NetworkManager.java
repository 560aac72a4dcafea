package com.bytedance.sdk.commonsdk.biz.proguard.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One receiver serves all listeners: it is installed on the first register and removed once the
 * last listener leaves.
 */
public class NetworkManager {
    /**
     * Created lazily by getListeners, so callers never get null from it.
     */
    public List<ConnectivityListener> listeners;
    /**
     * Null whenever no receiver is registered with the application context.
     */
    public volatile BroadcastReceiver receiver;

    public NetworkManager(ConnectivityBase base) {
    }

    public final synchronized boolean containsListener(ConnectivityListener listener) {
        List<ConnectivityListener> list = getListeners();
        return list != null && list.contains(listener);
    }

    /**
     * Removes the listener and unregisters the receiver once no listeners remain.
     *
     * @param context  - the context whose application context holds the receiver
     * @param listener - the listener to be removed, may be null
     */
    public synchronized void unregister(Context context, ConnectivityListener listener) {
        // A null context returns before the listener is removed.
        if (context == null) return;
        if (listener != null) {
            removeListener(listener);
        }

        List<ConnectivityListener> list = getListeners();
        // Unregisters only when no listeners remain; passing a null listener just runs this check.
        if (receiver != null && (list == null || list.isEmpty())) {
            try {
                Context appContext = context.getApplicationContext();
                if (appContext != null) {
                    appContext.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared even if unregistering throws, so the next register installs a fresh
                // receiver.
                receiver = null;
            }
        }
    }

    public final synchronized void removeListener(ConnectivityListener listener) {
        List<ConnectivityListener> list = getListeners();
        if (list != null) {
            list.remove(listener);
        }
    }

    public final List<ConnectivityListener> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }

    /**
     * Registers the listener and installs the connectivity receiver the first time
     *
     * @param listener - the notification listener
     * @param context  - the context whose application context holds the receiver
     */
    public synchronized void register(Context context, ConnectivityListener listener) {
        if (context == null) return;
        if (receiver == null) {
            // We create filter to monitor only network changes
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Assigned before registering and reset below when there is no application context, so
            // a later call tries again.
            receiver = new NetworkChangeReceiver2(this);
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                appContext.registerReceiver(receiver, filter);
            } else {
                receiver = null;
            }
        }
        // Duplicates are skipped, so one removal fully detaches a listener.
        if (listener != null && !containsListener(listener)) {
            addListener(listener);
        }
    }

    public final synchronized void addListener(ConnectivityListener listener) {
        List<ConnectivityListener> list = getListeners();
        if (list != null) {
            list.add(listener);
        }
    }
}
