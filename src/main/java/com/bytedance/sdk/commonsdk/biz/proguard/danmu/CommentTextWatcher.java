package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the danmu input box and refreshes the dialog's word counter and send button after each
 * change.
 */
public class CommentTextWatcher implements TextWatcher {
    public final DanmuInputDialog dialog;

    public CommentTextWatcher(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        DanmuInputDialog.updateInputCount(dialog, s);
    }
}
