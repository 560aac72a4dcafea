/*
 * Closes the pay menu through its owning controller when Back or Menu is released and consumes
 * that event, while every other key or action passes through unhandled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.KeyEvent;
import android.view.View;

/**
 * 支付菜单按键监听器
 * <p>返回键或菜单键抬起时关闭菜单</p>
 */
public class PayMenuKeyListener implements View.OnKeyListener {
    public final PayMenuPopup target;

    /**
     * The second argument is not stored; only the popup is kept.
     */
    public PayMenuKeyListener(PayMenuPopup popup, PayPopupController dialog) {
        this.target = popup;
    }

    @Override
    public boolean onKey(View view, int result, KeyEvent keyEvent) {
        // Only ACTION_UP counts, so the matching ACTION_DOWN returns false and the dismiss runs
        // once per press.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || (result != KeyEvent.KEYCODE_BACK && result != KeyEvent.KEYCODE_MENU)) {
            return false;
        }
        this.target.owner.dismiss();
        return true;
    }
}
