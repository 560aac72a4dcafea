/*
 * A Runnable that, when run, passes 0 to setState on the AdReporter given at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

public class PanelStateRunnable implements Runnable {
    public final AdReporter reporter;

    public PanelStateRunnable(AdReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        reporter.setState(0);
    }
}
