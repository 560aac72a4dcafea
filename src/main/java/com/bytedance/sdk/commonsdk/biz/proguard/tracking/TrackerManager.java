/*
 * Process-wide singleton created lazily with double-checked locking on a volatile field. Apart
 * from getInstance, every method is a no-op: the void methods do nothing, isEnabled and isActive
 * return false, and getStatus returns 0, whatever values the setters or tracking calls received.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tracking;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.EventConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReaderCallback;

import java.util.List;

public class TrackerManager implements Marker2 {

    public static volatile TrackerManager instance;

    /**
     * The second null check inside the lock keeps two racing threads from building two instances.
     */
    public static TrackerManager getInstance() {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public void onStart() {

    }

    public void setInterval(long interval) {

    }

    public boolean isEnabled() {
        return false;
    }

    public void reset() {

    }

    public void setTimeout(long timeout) {

    }

    public void onStop() {

    }

    public void track(long timestamp, String tag, String type, String data) {

    }

    public int getStatus() {
        return 0;
    }

    public void attach() {

    }

    public void uploadEvents(List<String> events, EventConfig config) {

    }

    public boolean isActive() {
        return false;
    }

    public void clear() {

    }

    public void logEvent(ReaderCallback callback) {

    }
}
