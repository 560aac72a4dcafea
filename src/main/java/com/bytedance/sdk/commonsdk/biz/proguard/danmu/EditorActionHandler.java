package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send action in the danmu input box: it sends as the send button does (only while
 * the button is enabled).
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final DanmuInputDialog dialog;

    public EditorActionHandler(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        TextView sendText = DanmuInputDialog.getSendText(dialog);
        if (sendText != null && sendText.isEnabled() && dialog.sendLayout != null) {
            dialog.sendLayout.performClick();
        }
        return true;
    }
}
