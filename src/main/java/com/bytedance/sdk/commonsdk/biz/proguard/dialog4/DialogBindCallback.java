/*
 * Callback that receives a dialog together with its looked-up views for binding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public interface DialogBindCallback {
    public void bind(BoxAlertDialog dialog, AlertDialogViews views);
}
