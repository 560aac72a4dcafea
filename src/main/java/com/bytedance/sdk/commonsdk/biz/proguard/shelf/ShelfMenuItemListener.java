package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

/**
 * Receives the entry of the shelf popup menu that was clicked.
 */
public interface ShelfMenuItemListener {
    void onMenuItemClick(ShelfIcon shelfIcon);
}
