package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

/**
 * Page-opening state the reader's statistics read: when a hijacked (web source) book's reader
 * was asked to open, so its start time counts from there. 0 while none is being opened.
 */
public final class PageRouter {

    public static volatile long hijackStartTime;

    private PageRouter() {
    }
}
