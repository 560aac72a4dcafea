/*
 * Static shared state: a label, two flags, and the lock object that DanmakuSender registers with.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmaku;

public abstract class GlobalState {
    public static String label;
    public static boolean isSending;
    public static boolean isReady;
    public static Object lock = new Object();
}
