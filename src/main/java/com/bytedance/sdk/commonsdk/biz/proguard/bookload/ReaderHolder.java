package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.CacheHolder;

public class ReaderHolder {

    public static ReaderHolder instance;
    public CacheHolder state;

    /** The running chapter page load (readermenu.ReaderMenuController starts and cancels it). */
    public PageLoadThread session;

    /**
     * Each new holder replaces the static instance. The page load starts null.
     */
    public ReaderHolder(CacheHolder service) {
        session = null;
        this.state = service;
        instance = this;
    }
}
