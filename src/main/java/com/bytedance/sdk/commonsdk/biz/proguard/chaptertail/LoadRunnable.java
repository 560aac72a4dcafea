package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/**
 * Draws the chapter ad into its snapshot again, when the handler or view that holds this runs it.
 */
public class LoadRunnable implements Runnable {
    public final ReaderAdController logger;

    public LoadRunnable(ReaderAdController logger2) {
        this.logger = logger2;
    }

    @Override
    public void run() {
        logger.refreshSnapshot();
    }
}
