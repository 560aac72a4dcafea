package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

/**
 * The reader host's state when the novel runs as a secondary component: set by the host once it
 * is ready; null while the novel runs on its own.
 */
public class ReaderState {
    public static volatile ReaderState instance;
}
