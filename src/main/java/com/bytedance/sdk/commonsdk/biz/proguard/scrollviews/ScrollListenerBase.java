package com.bytedance.sdk.commonsdk.biz.proguard.scrollviews;

/**
 * Hears a web view's scrolling: the raw scroll change and its vertical offset as progress.
 */
public abstract class ScrollListenerBase {
    public abstract void onScrollChanged(int left, int top, int oldLeft, int oldTop);

    public abstract void onProgressChanged(int progress);
}
