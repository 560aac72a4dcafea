/*
 * Adapts an ItemGroup to ReaderItemSource, wrapping requested entries on demand.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ItemGroup;

public class ReaderItemList implements ReaderItemSource {
    public ItemGroup items;

    /**
     * Returns null with no group attached. Otherwise i goes straight to entries.get, so invalid
     * indexes fail there, and each call builds a new wrapper.
     */
    public ReaderListItem getItem(int i) {
        ItemGroup group = items;
        if (group == null) {
            return null;
        }
        return new ReaderListItem(group.entries.get(i));
    }

    public ReaderItemList(ItemGroup group) {
        this.items = group;
    }

    // -1 when no group is attached
    public int getCount() {
        ItemGroup group = items;
        if (group == null) {
            return -1;
        }
        return group.entries.size();
    }
}
