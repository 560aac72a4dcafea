package com.bytedance.sdk.commonsdk.biz.proguard.loader;

/** A named task's start/end listener: told with the key when the task starts and ends. */
public class ConfigLoader {

    /** Told when a task starts and ends. */
    public interface Listener {
        void onStart(String key);

        void onEnd(String key);
    }

    public final String key;
    public final Listener listener;

    public ConfigLoader(String key, Listener listener) {
        this.key = key;
        this.listener = listener;
    }
}
