package com.hz.lib.xutil.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hz.lib.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity broadcasts and tells the observers added through NetworkUtils whether the
 * network came (and if it is Wi-Fi) or went.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Told on every connectivity change.
     */
    public interface NetStateChangeObserver {
        void onDisconnect();

        void onConnect(boolean isWifi);
    }

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public synchronized void addObserver(NetStateChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetState state = NetworkUtils.getNetStateType();
        List<NetStateChangeObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (NetStateChangeObserver observer : copy) {
            if (state == NetworkUtils.NetState.NET_NO) {
                observer.onDisconnect();
            } else {
                observer.onConnect(state == NetworkUtils.NetState.NET_WIFI);
            }
        }
    }
}
