/*
 * Runnable that, when run, tells an empty-view listener's loading helper that the page changed.
 * Only the constructor that takes a listener gives run anything to do.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;


/**
 * 持有页面适配器与超时值；message 参数不保存
 * <p>
 * A timeout task for loading screen
 */
public class LoadingTimeoutTask implements Runnable {
    public final ShiftPageAdapter adapter;
    public int timeoutSeconds;

    public LoadingTimeoutTask(ShiftPageAdapter adapter, int timeoutSeconds, String message) {
        this.adapter = adapter;
        this.timeoutSeconds = timeoutSeconds;
        this.listener = null;
    }
    /**
     * Set to null by the adapter constructor, so tasks built that way do nothing in run.
     */
    public final EmptyViewClickListener listener;

    public LoadingTimeoutTask(EmptyViewClickListener listener) {
        this.listener = listener;
        // The listener constructor leaves the adapter null and the timeout at zero.
        this.adapter = null;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.loadingHelper.notifyPageChanged();
        }
    }
}
