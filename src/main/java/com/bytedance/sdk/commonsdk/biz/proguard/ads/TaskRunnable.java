/*
 * Declares a single run method that takes no arguments and returns nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface TaskRunnable {
    void run();
}
