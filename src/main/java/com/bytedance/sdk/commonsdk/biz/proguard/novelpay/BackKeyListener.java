/*
 * Dismisses the popup when Back or Menu is released, and consumes that event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.KeyEvent;
import android.view.View;

import novel.pay.preview.PayPopupWindow;

public class BackKeyListener implements View.OnKeyListener{

    public BackKeyListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down and other actions return false, so they are not consumed and only the release
        // closes the popup.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    public final PayPopupWindow popup;
}
