/*
 * Orders tab data entries by the size of their tag lists, largest first, so the biggest groups
 * sort to the top.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import java.util.Comparator;

import novel.data.NovelTabData;

public class GroupSizeComparator implements Comparator {

    public GroupSizeComparator(ShelfState state) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        NovelTabData tag1 = (NovelTabData) o1;
        NovelTabData tag2 = (NovelTabData) o2;
        long size1 = tag1.tags.size();
        long size2 = tag2.tags.size();
        // For example, sizes 5 and 3 return -1, which puts the first entry ahead, and equal sizes
        // return 0.
        if (size1 > size2) {
            return -1;
        }
        if (size1 < size2) {
            return 1;
        }
        return 0;
    }
}
