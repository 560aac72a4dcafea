/*
 * Starts an ad load on ReaderAdController only while its state is idle, so repeated posts never
 * start a second load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public class SetStateRunnable implements Runnable {
    public final ReaderAdController logger;
    public final boolean forceLoad;

    public SetStateRunnable(ReaderAdController logger2, boolean z) {
        this.logger = logger2;
        this.forceLoad = z;
    }

    @Override
    public void run() {
        if (logger.adState != 0) {
            return;
        }
        // 0 = idle, 1 = loading, 2 = loaded
        logger.adState = 1;
        // A successful load leaves the state loaded, and a failed one returns it to idle so that a
        // later run can retry.
        logger.adState = logger.loadAd(forceLoad) ? 2 : 0;
    }
}
