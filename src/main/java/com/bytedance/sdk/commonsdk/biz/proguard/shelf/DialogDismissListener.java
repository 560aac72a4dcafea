/*
 * Dismiss listener that calls dismiss on the dialog it receives. The activity passed to the
 * constructor is not kept, so the listener holds no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(NovelShelfEditActivity activity) {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
