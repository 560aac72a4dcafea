/*
 * Callback contract for the three menu lifecycle events: open, close and hide.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface MenuCallback {
    void onOpen();

    void onClose();

    void onHide();
}
