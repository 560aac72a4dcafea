/*
 * Sends a clicked menu item to the controller's ActionMap, looking up the item's string in
 * menuItemValues, and always reports the click as handled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.menuhost;

import android.view.MenuItem;

public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final ReaderMenuController controller;
    public MenuItemClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // HashMap.get returns null for an item never put in menuItemValues, so performAction then
        // receives null.
        controller.actionMap.performAction(controller.menuItemValues.get(item));
        return true;
    }

}
