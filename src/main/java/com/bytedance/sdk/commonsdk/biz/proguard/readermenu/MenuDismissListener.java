/*
 * Click listener that first dismisses the controller's helper and then has the controller refresh
 * its menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

public class MenuDismissListener implements View.OnClickListener {
    public final ReaderMenuController controller;

    @Override
    public void onClick(View view) {
        controller.helper.dismiss();
        controller.refreshMenu();
    }

    public MenuDismissListener(ReaderMenuController controller) {
        this.controller = controller;
    }
}
