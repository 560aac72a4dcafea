/*
 * Sends a back key press on the dialog's root view to DanmuInputDialog.onBackPressed, acting only
 * on the key-down event and consuming it; any other key, and the key-up, passes on unhandled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final DanmuInputDialog dialog;

    public BackKeyListener(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(
            View v,
            int keyCode,
            KeyEvent event) {
        if (event.getAction()
                == KeyEvent.ACTION_DOWN) {
            if (keyCode
                    == KeyEvent.KEYCODE_BACK) {
                dialog.onBackPressed();
                return true;
            }
        }
        return false;
    }
}
