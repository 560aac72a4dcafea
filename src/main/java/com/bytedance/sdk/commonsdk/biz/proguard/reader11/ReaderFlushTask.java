/*
 * Each run calls ReaderSession.from with the application context and flushes the result. No
 * session is kept in a field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 阅读器刷新任务
 */
public final class ReaderFlushTask implements Runnable {
    @Override
    public void run() {
        ReaderSession readerSession = ReaderSession.from(AppHelper.getAppContext());
        readerSession.flush();
    }
}
