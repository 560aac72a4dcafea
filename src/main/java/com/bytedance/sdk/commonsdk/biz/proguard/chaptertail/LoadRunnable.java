package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/**
 * Defers logger.refresh() to whichever handler or view runs this.
 */
public class LoadRunnable implements Runnable {
    public final Logger2 logger;

    public LoadRunnable(Logger2 logger2) {
        this.logger = logger2;
    }

    @Override
    public void run() {
        logger.refresh();
    }
}
