/*
 * Declares a centered, non-cancelable tip dialog built only from AdDialog hook overrides. These
 * set its layout, a separate button layout, no title, non-full-screen mode and auto dismissal, and
 * 3000L is passed to the superclass. It finds no views and sets no listeners of its own, so any
 * button behavior comes from AdDialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.core.R;

public class NetTipsDialog extends AdDialog {

    public NetTipsDialog(Activity activity) {
        super(activity, 3000L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_net_tips;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    @Override
    protected int getButtonLayoutId() {
        return R.layout.dialog_got_button_layout;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setListeners() {

    }
}
