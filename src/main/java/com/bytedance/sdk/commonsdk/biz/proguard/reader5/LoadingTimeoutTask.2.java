package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * A timeout task for loading screen
 */
public class LoadingTimeoutTask implements Runnable {
    public final EmptyViewClickListener listener;

    public LoadingTimeoutTask(EmptyViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs five seconds after a reload click and only refreshes the adapter's page state; it
        // does not stop the load.
        listener.loadingHelper.notifyPageChanged();
    }
}
