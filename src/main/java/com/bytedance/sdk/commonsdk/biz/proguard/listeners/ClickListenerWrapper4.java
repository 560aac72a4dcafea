/*
 * Adapts a plain View.OnClickListener to BdDialog's button-click callback, so existing view
 * listeners can be attached to dialog buttons.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

public final class ClickListenerWrapper4 implements BdDialog.OnButtonClickListener {

    public final View.OnClickListener clickListener;

    public ClickListenerWrapper4(View.OnClickListener onclicklistener) {
        clickListener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        // The null check lets the wrapper be built without a listener; a click then does nothing
        // instead of throwing.
        if (clickListener != null)
            clickListener.onClick(view);
    }

}
