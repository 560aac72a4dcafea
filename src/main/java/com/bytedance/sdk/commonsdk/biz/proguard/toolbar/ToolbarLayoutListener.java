/*
 * On the first global layout only, it checks that the host's toolbar exists and is visible, and if
 * so switches the host's ActivityStack controller to inactive.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.view.View;
import android.view.ViewTreeObserver;

import base.core.app.util.ActivityStack;

public final class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public ToolbarView toolbarController;
    public boolean handled;

    public ToolbarLayoutListener(ToolbarView toolbarController) {
        this.toolbarController = toolbarController;
    }

    @Override
    public void onGlobalLayout() {
        // The handled flag is set at the end in every case, so the check runs once even when the
        // toolbar is missing or hidden.
        if (this.handled) {
            return;
        }
        if (ToolbarHelper.getToolbarLayout(toolbarController) != null) {
            if (ToolbarHelper.getToolbarLayout(toolbarController).getVisibility() == View.VISIBLE) {
                if (ActivityStack.getController(this.toolbarController) != null) {
                    ActivityStack.getController(this.toolbarController).setActive(false);
                }else
                {
                    ActivityStack.getController(this.toolbarController);
                }
            }
        }else
            {
                ToolbarHelper.getToolbarLayout(toolbarController);
            }
        this.handled = true;

    }
}
