/*
 * Comparator on editTime in descending order. The manager passed to the constructor is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import java.util.Comparator;

/**
 * Orders shelf groups newest first.
 */
public class TimeComparator implements Comparator {
    public TimeComparator(ShelfGroupManager manager) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator that casts its arguments, so any element that is not a group throws
        // ClassCastException.
        NovelShelfGroup g1 = (NovelShelfGroup) o1;
        NovelShelfGroup g2 = (NovelShelfGroup) o2;
        // Example: editTime 5 against 3 returns -1, which places the first group ahead. Equal
        // times return 0.
        if (g1.editTime > g2.editTime) {
            return -1;
        } else if (g1.editTime < g2.editTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
