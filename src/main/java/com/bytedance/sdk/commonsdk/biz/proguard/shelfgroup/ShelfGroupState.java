/*
 * Holds the group selection flag and a comparator for group models.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import java.util.Comparator;
import java.util.Set;

import novel.shelf.group.flow.tag.model.ShelfGroupModel;

public class ShelfGroupState {

    public static Set<ShelfGroupEntry> entries;

    /**
     * Static, so every instance reads and writes one shared flag; volatile makes a change visible
     * to other threads at once.
     */
    public static volatile boolean selectionMode = false;

    public Comparator<ShelfGroupModel> comparator = new ShelfGroupComparator(this);

    public ShelfGroupState(ShelfGroupComparator groupComparator) {

    }

    public void setSelectionMode(boolean selectionMode) {
        ShelfGroupState.selectionMode = selectionMode;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

}
