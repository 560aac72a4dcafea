package com.bytedance.sdk.commonsdk.biz.proguard.threading;

/**
 * The shared executors under a second name: every call goes to AppExecutors.
 */
public class Executors2 {
    private static final Executors2 INSTANCE = new Executors2();

    public static Executors2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        AppExecutors.getInstance().executeIo(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        AppExecutors.getInstance().runOnUiThread(runnable);
    }

    public void postMainDelayed(Runnable runnable, long delayMs) {
        AppExecutors.getInstance().postMainDelayed(runnable, delayMs);
    }
}
