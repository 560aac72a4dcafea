/*
 * Runnable that closes the controller's popup window, hiding the soft keyboard from its anchor
 * view first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;

public class DismissDialogTask implements Runnable {

    public final PayPopupController sheet;

    public DismissDialogTask(PayPopupController popupDialog) {
        this.sheet = popupDialog;
    }

    @Override
    public void run() {
        // With no popup window, running this task does nothing.
        if (this.sheet.popupWindow != null) {
            CommonUtils.hideSoftKeyboard(this.sheet.anchorView);
            this.sheet.popupWindow.dismiss();
        }
    }
}
