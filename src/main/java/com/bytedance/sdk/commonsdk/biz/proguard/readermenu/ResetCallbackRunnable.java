/*
 * Runnable that clears the callback held by ReaderHelper by setting it to null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public final class ResetCallbackRunnable implements Runnable {
    @Override
    public void run() {
        ReaderHelper.setCallback(null);
    }
}
