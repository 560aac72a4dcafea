/*
 * Delayed step posted by DetailBtnCallback that reaches back through the callback to call the
 * view's onIntroAnimationEnd.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.button;

public class DetailBtnShowTask implements Runnable {
    public final DetailBtnCallback callback;

    public DetailBtnShowTask(DetailBtnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.onIntroAnimationEnd();
    }
}
