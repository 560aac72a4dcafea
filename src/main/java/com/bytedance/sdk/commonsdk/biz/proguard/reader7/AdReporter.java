/*
 * Runnable that, when run, sends the NOTIFY_READER_ON_RESUME event with reader.n() through the
 * novel bridge from ReaderHelper, and does nothing when no bridge is available.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

public class AdReporter implements Runnable {
    public final FBReader reader;

    public AdReporter(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        if (novelBridge == null) return;
        novelBridge.sendEvent("NOTIFY_READER_ON_RESUME", reader.n());
    }
}
