package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

/**
 * Hands a URL, or a "javascript:" script, to the page it belongs to.
 */
public interface UrlCallback {
    void onUrl(String url);

    /** The name the broadcast receiver hands its scripts by. */
    default void dispatch(String script) {
        onUrl(script);
    }
}
