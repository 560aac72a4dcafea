/*
 * Fans each IDataObserver callback out to a set of observers registered through addObserver and
 * dropped through removeObserver. Every callback walks the set in iteration order and passes its
 * arguments through unchanged, so an exception thrown by one observer stops delivery to the
 * observers after it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.UWgwu2a7UWgwuae1u2a7;

import androidx.annotation.NonNull;

import com.bytedance.applog.IDataObserver;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/** Forwards every callback to all registered observers. */
public class DataObserverDispatcher implements IDataObserver {

    /**
     * A copy-on-write set: adding an observer already present changes nothing, and each dispatch
     * loop iterates a snapshot, so observers added or removed during a callback take effect only
     * from the next callback, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<IDataObserver> observers = new CopyOnWriteArraySet<>();

    public void addObserver(IDataObserver observer) {
        // Null is ignored rather than stored, so the dispatch loops never call a method on null.
        if (observer != null) {
            this.observers.add(observer);
        }
    }

    @Override
    public void onAbVidsChange(@NonNull String vids, @NonNull String extVids) {
        Iterator<IDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onAbVidsChange(vids, extVids);
        }
    }

    @Override
    public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
        Iterator<IDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onIdLoaded(did, iid, ssid);
        }
    }

    @Override
    public void onRemoteAbConfigGet(boolean changed, @NonNull JSONObject config) {
        Iterator<IDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onRemoteAbConfigGet(changed, config);
        }
    }

    @Override
    public void onRemoteConfigGet(boolean changed, JSONObject config) {
        Iterator<IDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onRemoteConfigGet(changed, config);
        }
    }

    @Override
    public void onRemoteIdGet(boolean changed, String oldDid, @NonNull String newDid, @NonNull String oldIid, @NonNull String newIid, @NonNull String oldSsid, @NonNull String newSsid) throws JSONException {
        Iterator<IDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onRemoteIdGet(changed, oldDid, newDid, oldIid, newIid, oldSsid, newSsid);
        }
    }

    public void removeObserver(IDataObserver observer) {
        if (observer != null) {
            this.observers.remove(observer);
        }
    }
}
