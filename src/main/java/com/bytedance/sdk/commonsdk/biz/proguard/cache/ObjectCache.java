package com.bytedance.sdk.commonsdk.biz.proguard.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used cache: once it holds more than its capacity, the entry used
 * longest ago is dropped (and handed to entryEvicted). put returns the value it replaced.
 */
public class ObjectCache<K, V> {

    public static final int DEFAULT_CAPACITY = 20;

    private final int capacity;
    private final LinkedHashMap<K, V> map;

    public ObjectCache() {
        this(DEFAULT_CAPACITY);
    }

    public ObjectCache(int capacity) {
        this.capacity = Math.max(1, capacity);
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                if (size() > ObjectCache.this.capacity) {
                    entryEvicted(eldest.getKey(), eldest.getValue());
                    return true;
                }
                return false;
            }
        };
    }

    public synchronized V get(K key) {
        return key == null ? null : map.get(key);
    }

    public synchronized V put(K key, V value) {
        if (key == null || value == null) {
            return null;
        }
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return key == null ? null : map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }

    /** Told of an entry dropped for room; does nothing here. */
    protected void entryEvicted(K key, V value) {
    }
}
