package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

/**
 * 按钮 监听
 */
public class ButtonClickListener implements View.OnClickListener {
    public final ClickOwner owner;

    @Override
    public void onClick(View view) {
        // owner.clickHandler must be set before the first click.
        owner.clickHandler.handleClick(owner, view);
    }

    public ButtonClickListener(ClickOwner owner) {
        this.owner = owner;
    }
}
