/*
 * Receives the shelf menu icon whose menu item was clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public interface FreeInfoListener {
    void onFreeInfo(ShelfIcon icon);
}
