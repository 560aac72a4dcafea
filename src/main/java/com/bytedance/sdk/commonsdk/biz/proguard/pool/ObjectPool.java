package com.bytedance.sdk.commonsdk.biz.proguard.pool;

import java.util.ArrayList;
import java.util.List;

/** Keeps up to maxSize released objects for reuse; obtain hands the last one back. */
public class ObjectPool<T> {

    public final int maxSize;
    public final List<T> items = new ArrayList<>();

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Keeps the object unless the pool is full or the object is null. */
    public void recycle(T item) {
        if (item != null && items.size() < maxSize) {
            items.add(item);
        }
    }

    /** The last kept object, or null when none is kept. */
    public T obtain() {
        return items.isEmpty() ? null : items.remove(items.size() - 1);
    }
}
