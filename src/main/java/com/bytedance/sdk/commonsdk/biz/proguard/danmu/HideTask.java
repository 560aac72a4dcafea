package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import com.hz.lib.xutil.system.KeyboardUtils;

/**
 * Posted on the input box when the danmu dialog is dismissed: takes the soft keyboard down once
 * the dialog has gone. onDestroyView removes it if it has not run.
 */
public class HideTask implements Runnable {
    public final DanmuInputDialog dialog;

    public HideTask(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (DanmuInputDialog.getCommentEditText(dialog) != null) {
            KeyboardUtils.hideSoftInput(DanmuInputDialog.getCommentEditText(dialog));
        }
    }
}
