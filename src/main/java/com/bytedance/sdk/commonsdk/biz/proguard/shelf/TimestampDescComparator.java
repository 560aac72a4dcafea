/*
 * Compares two ShelfItemBase objects received as Object, so any other element type fails with
 * ClassCastException. The host argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

import java.util.Comparator;

/* Sorts shelf items by the later of their two times, newest first. */
public class TimestampDescComparator implements Comparator {

    public TimestampDescComparator(ShelfManager host) {
    }

    @Override
    public int compare(Object a, Object b) {
        ShelfItemBase left = (ShelfItemBase) a;
        ShelfItemBase right = (ShelfItemBase) b;

        long leftTime = Math.max(left.timestamp, left.updateTime);
        long rightTime = Math.max(right.timestamp, right.updateTime);

        if (leftTime > rightTime) {
            return -1;
        }
        // For example, times (100, 300) against (200, 150) compare 300 with 200 and return -1, so
        // the first item sorts first; equal times return 0.
        return leftTime < rightTime ? 1 : 0;
    }
}
