/*
 * Key listener for a ShelfEditMenu's popup content. When the back or menu key is released, it
 * dismisses that menu's popup and consumes the event. All other keys and actions return false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.view.KeyEvent;
import android.view.View;

public class MenuKeyListener implements View.OnKeyListener {
    public final ShelfEditMenu menu;

    public MenuKeyListener(ShelfEditMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so the key-down of the same press returns false and passes
        // on.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            menu.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
