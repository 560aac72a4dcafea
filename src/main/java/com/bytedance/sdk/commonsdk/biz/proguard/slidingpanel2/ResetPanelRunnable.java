/*
 * Runnable that sets the wrapped SlidingPanelController's state to 0 each time it runs, so that
 * reset can be handed to anything that executes Runnables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

public class ResetPanelRunnable implements Runnable {
    public final SlidingPanelController controller;
    public ResetPanelRunnable(SlidingPanelController controller) { this.controller = controller; }
    @Override
    public void run() {
        controller.setState(0);
    }
}
