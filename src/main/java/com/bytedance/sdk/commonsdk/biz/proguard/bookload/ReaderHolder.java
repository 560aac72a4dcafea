package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.CacheHolder;

public class ReaderHolder {

    public static ReaderHolder instance;
    public CacheHolder state;

    public ReaderSession session;

    /**
     * Each new holder replaces the static instance. The session starts null.
     */
    public ReaderHolder(CacheHolder service) {
        session = null;
        this.state = service;
        instance = this;
    }
}
