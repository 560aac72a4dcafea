/*
 * Calls ReaderAdController.refreshSnapshot when it is posted and run, and each instance is bound
 * to one controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public class RefreshRunnable implements Runnable {
    public final ReaderAdController logger;

    public RefreshRunnable(ReaderAdController logger2) {
        this.logger = logger2;
    }

    @Override
    public void run() {
        logger.refreshSnapshot();
    }
}
