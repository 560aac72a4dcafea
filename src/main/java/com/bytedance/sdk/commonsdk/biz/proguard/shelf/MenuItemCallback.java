/*
 * Single-method callback that is handed a BookShelfItem through onItemClick.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public interface MenuItemCallback {
    void onItemClick(BookShelfItem item);
}
