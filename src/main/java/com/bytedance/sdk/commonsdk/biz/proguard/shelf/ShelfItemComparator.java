/*
 * Orders BookShelfItemInfo entries by timestamp, newest first. The ShelfManager given to the
 * constructor is ignored, so the comparator holds no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

import java.util.Comparator;

public class ShelfItemComparator implements Comparator {
    public ShelfItemComparator(ShelfManager helper) {
    }

    @Override // java.util.Comparator
    public int compare(Object a, Object b) {
        // Any argument that is not a BookShelfItemInfo throws ClassCastException. For example,
        // timestamps 200 and 100 give -1, so 200 sorts ahead.
        ShelfItemBase left = (BookShelfItemInfo) a;
        ShelfItemBase right = (BookShelfItemInfo) b;
        long leftTime = left.timestamp;
        long rightTime = right.timestamp;
        if (leftTime > rightTime) {
            return -1;
        }
        // Comparing instead of subtracting keeps large long differences from overflowing the int
        // result.
        return leftTime < rightTime ? 1 : 0;
    }
}
