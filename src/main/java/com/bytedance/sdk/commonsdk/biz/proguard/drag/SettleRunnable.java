/*
 * Defers a settle(0) call on the AppContextHolder given at construction, made each time run is
 * invoked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drag;

public class SettleRunnable implements Runnable {

    public final AppContextHolder holder;

    public SettleRunnable(AppContextHolder view) {
        this.holder = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.holder.settle(0);
    }
}
