/*
 * Reapplies the wrapped alert dialog's theme and then its layout each time the slide visibility
 * callback fires; the isShowing flag is not read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class AlertDimmingListener implements SlideVisibilityListener {
    public final BdAlertDialog dialog;

    public AlertDimmingListener(BdAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShown(boolean isShowing) {
        dialog.applyTheme();
        dialog.applyLayout();
    }
}
