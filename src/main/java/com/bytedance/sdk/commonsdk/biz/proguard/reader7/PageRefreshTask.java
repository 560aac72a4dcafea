/*
 * Runnable that makes the reader's context holder refresh its page adapter and then its layout, in
 * that order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import org.geometerplus.android.fbreader.FBReader;

public class PageRefreshTask implements Runnable {
    public final FBReader reader;

    public PageRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        FBReader.getContextHolder(this.reader).refreshAdapter();
        FBReader.getContextHolder(this.reader).refreshLayout();
    }
}
