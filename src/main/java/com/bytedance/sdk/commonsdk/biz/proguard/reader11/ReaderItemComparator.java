package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;

import java.util.Comparator;

/**
 * Sorts bookshelf records newest first. For example, timestamp 300 sorts before 200, and equal
 * timestamps compare as 0. Both items must be BookShelfItemInfo.
 */
public final class ReaderItemComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        BookShelfItemInfo bookShelfItemInfo1 = (BookShelfItemInfo) o1;
        BookShelfItemInfo bookShelfItemInfo2 = (BookShelfItemInfo) o2;
        // Comparing with operators instead of subtracting avoids long overflow on widely spaced
        // timestamps.
        if (bookShelfItemInfo1.timestamp > bookShelfItemInfo2.timestamp) {
            return -1;
        } else if (bookShelfItemInfo1.timestamp < bookShelfItemInfo2.timestamp) {
            return 1;
        } else {
            return 0;
        }
    }
}
