/*
 * Callback that adjusts a BoxAlertDialog using the holder of its views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public interface DialogCustomizer {
    void customize(BoxAlertDialog dialog, DialogViewHolder holder);
}
