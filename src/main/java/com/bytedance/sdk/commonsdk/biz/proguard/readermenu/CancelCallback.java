/*
 * Callback interface with one method, onCancel, that takes and returns nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface CancelCallback {
    public void onCancel();
}
