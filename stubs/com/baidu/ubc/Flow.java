// Stand-in for Baidu's usage-statistics duration flow (com.baidu.ubc); not served by Maven Central.
// Keeps the start time and options of each open slot and the length of each ended one, locally.
package com.baidu.ubc;

import android.os.SystemClock;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Flow {
    private final Map<String, Long> openSlots = new HashMap<>();
    private final Map<String, JSONObject> slotOptions = new HashMap<>();
    private final Map<String, Long> slotDurations = new HashMap<>();

    public synchronized void startSlot(String key, JSONObject options) {
        openSlots.put(key, SystemClock.elapsedRealtime());
        slotOptions.put(key, options);
    }

    public synchronized void endSlot(String key) {
        Long start = openSlots.remove(key);
        if (start != null) {
            Long before = slotDurations.get(key);
            slotDurations.put(key, (before == null ? 0 : before) + SystemClock.elapsedRealtime() - start);
        }
    }

    /** Milliseconds spent in ended slots of this key. */
    public synchronized long getSlotDuration(String key) {
        Long d = slotDurations.get(key);
        return d == null ? 0 : d;
    }
}
