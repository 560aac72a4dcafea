/*
 * When run, hides the controller's bottom layout, provided the controller and the layout exist and
 * the layout is currently visible.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.widget.RelativeLayout;

public final class HideBottomLayoutRunnable implements Runnable {

    public final ReaderMenuController controller;

    public HideBottomLayoutRunnable(ReaderMenuController menuController) {
        this.controller = menuController;
    }

    @Override
    public void run() {
        if (this.controller != null) {
            RelativeLayout layout = this.controller.bottomLayout;
            if (layout != null) {
                // This check means hide is called only on a layout that is showing, never on one
                // already gone or invisible.
                if (layout.getVisibility() == View.VISIBLE) {
                    this.controller.bottomLayout.hide();
                }
            }
        }
    }
}
