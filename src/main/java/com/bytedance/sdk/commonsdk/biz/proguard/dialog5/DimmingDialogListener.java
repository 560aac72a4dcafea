/*
 * On each slide visibility callback, sets how strongly the window behind a BdDialog is dimmed,
 * then refreshes the dialog's theme and layout; isShowing is not read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class DimmingDialogListener implements SlideVisibilityListener {
    public final BdDialog dialog;

    public DimmingDialogListener(BdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShown(boolean isShowing) {
        // Night mode uses a stronger dim behind the dialog
        float alpha;
        if (NightModeHelper.isNightMode()) {
            alpha = 0.65f;
        } else {
            alpha = 0.5f;
        }
        // setDimAmount runs from 0 for no dimming to 1 for full black, so this gives 0.65 or 0.5.
        dialog.getWindow().setDimAmount(alpha);
        dialog.refreshTheme();
        dialog.refreshLayout();
    }
}
