package com.bytedance.sdk.commonsdk.biz.proguard.itemremoval;

import app.app.ui.feature.ui.list.ItemListAdapter;

/**
 * Removes the adapter's pending item from its list, if still present, and notifies the view.
 */
public class ItemRemover implements Runnable {

    public final ItemListAdapter adapter;

    public ItemRemover(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The index is looked up when this runs, so it matches the list's current contents.
        int currentIndex = adapter.items.indexOf(adapter.pendingItem);
        // A result of -1 means the item is already gone, so nothing is removed.
        if (currentIndex >= 0) {
            adapter.items.remove(currentIndex);
            adapter.notifyItemRemoved(currentIndex);
        }
    }
}
