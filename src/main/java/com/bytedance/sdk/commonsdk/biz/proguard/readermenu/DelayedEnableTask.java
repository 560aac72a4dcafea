package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import plugin.reader.core.state.config.AdConfigHolder;

public class DelayedEnableTask implements Runnable {
    public DelayedEnableTask(ReaderMenuController controller) {
    }

    @Override
    public void run() {
        // Does nothing when no free reader state exists. Otherwise it enables that state.
        AdConfigHolder state = ReaderHelper.getFreeReaderState();
        if (state == null) {
            return;
        }
        state.setEnabled(true);
    }
}
