package com.bytedance.sdk.commonsdk.biz.proguard.source;

/**
 * The page side of a novel scheme call: where it came from and how to answer it.
 */
public interface NovelSource {
    String getSource();

    /** Calls the page's JS function with the JSON answer. */
    void report(String callbackName, String json);
}
