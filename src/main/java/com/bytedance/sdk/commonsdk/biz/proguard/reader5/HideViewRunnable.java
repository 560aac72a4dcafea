/*
 * Hides the owner's container view, and does nothing when the container is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final AppContextHolder owner;

    public HideViewRunnable(AppContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppContextHolder.getContainer(this.owner) != null) {
            AppContextHolder.getContainer(this.owner).setVisibility(View.GONE);
        }
    }
}
