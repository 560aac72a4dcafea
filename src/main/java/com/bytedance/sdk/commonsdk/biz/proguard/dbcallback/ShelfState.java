package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import java.util.Comparator;
import java.util.Set;

import novel.data.NovelTabData;

public class ShelfState {
    public Comparator<NovelTabData> comparator = new GroupSizeComparator(this);
    public static volatile boolean enabled;
    /**
     * Static and shared by all instances; never initialised here, so it stays null until assigned
     * elsewhere.
     */
    public static Set<GroupCacheEntry> selectedItems;

    public ShelfState(GroupSizeComparator groupSizeComparator) {
    }

    /**
     * Writes the static flag, so the change applies to every instance.
     */
    public void setEnabled(boolean enabled) {
        ShelfState.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }

    /** While the shelf is in its selection state no cover popup is shown over it. */
    public boolean shouldSkipCover() {
        return enabled;
    }
}
