/*
 * Forwards selection events from an item list to the group activity: each selected or deselected
 * id goes straight to the matching activity callback, with no filtering and no state kept here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.selection.ItemSelectionListener;

public class ShelfGroupSelector implements ItemSelectionListener {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupSelector(NovelShelfGroupActivity novelShelfGroupActivity) {
        activity = novelShelfGroupActivity;
    }

    @Override
    public void selectItem(long id) {
        activity.onItemSelected(id);
    }

    @Override
    public void deselectItem(long id) {
        activity.onItemDeselected(id);
    }
}
