package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

/**
 * The host's calls on a home tab page: pause its tabs, the shelf has been shown, stop listening,
 * release its tabs. Each does nothing unless the page overrides it.
 */
public interface TabCallback {
    default void onPauseTabs() {
    }

    default void onShelfShown() {
    }

    default void unregisterListener() {
    }

    default void releaseTabs() {
    }
}
