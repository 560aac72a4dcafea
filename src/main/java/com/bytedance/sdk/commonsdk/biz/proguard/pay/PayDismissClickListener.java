/*
 * Click listener that dismisses the owner held by the given menu popup on any click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

public class PayDismissClickListener implements View.OnClickListener {

    public final PayMenuPopup menu;

    public PayDismissClickListener(PayMenuPopup popup, PayPopupController paySheetView) {
        this.menu = popup;
    }

    @Override
    public void onClick(View v) {
        // menu.owner must be set before the first click, or this throws.
        this.menu.owner.dismiss();
    }
}
