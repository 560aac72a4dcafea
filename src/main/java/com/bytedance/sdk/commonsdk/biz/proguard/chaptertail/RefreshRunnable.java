package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public class RefreshRunnable implements Runnable {
    public final Logger2 logger;

    public RefreshRunnable(Logger2 logger2) {
        this.logger = logger2;
    }

    @Override
    public void run() {
        logger.refresh();
    }
}
