/*
 * Click handler that forwards a click to the builder's dismiss listener and passes it the
 * builder's dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel6;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx;

public class DialogDismissClickListener implements View.OnClickListener {

    public final BoxAlertDialogEx.BuilderEx builder;

    public DialogDismissClickListener(BoxAlertDialogEx.BuilderEx builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        // Without a registered dismiss listener the click does nothing; the listener is fetched
        // once for the check and again for the call.
        if (BoxAlertDialogEx.BuilderEx.getDismissListener(builder) != null) {
            BoxAlertDialogEx.BuilderEx.getDismissListener(builder).onDismiss(BoxAlertDialogEx.BuilderEx.getDialog(builder));
        }
    }
}
