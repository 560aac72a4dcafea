package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * 持有页面适配器与超时值；message 参数不保存
 */
public class LoadingTimeoutTask {
    public final ShiftPageAdapter adapter;
    public int timeoutSeconds;

    /**
     * Only the adapter and timeout are kept, and timeoutSeconds stays writable.
     */
    public LoadingTimeoutTask(ShiftPageAdapter adapter, int timeoutSeconds, String message) {
        this.adapter = adapter;
        this.timeoutSeconds = timeoutSeconds;
    }
}
