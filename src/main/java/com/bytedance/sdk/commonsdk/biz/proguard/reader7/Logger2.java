package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Flushes the object returned by FBReader.getWidget, if it is not null.
 */
public class Logger2 implements Runnable {
    public final FBReader reader;

    public Logger2(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (FBReader.getWidget(reader) != null) {
            FBReader.getWidget(reader).flush();
        }
    }
}
