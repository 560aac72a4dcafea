/*
 * When run, refreshes the controller's current menu, but only if that menu is a MainMenuView. Any
 * other menu type, a null menu or a null controller leaves nothing done.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

public final class MainMenuRefreshRunnable implements Runnable {
    public final ReaderMenuController controller;

    public MainMenuRefreshRunnable(ReaderMenuController menuController) {
        this.controller = menuController;
    }

    @Override
    public void run() {
        if (this.controller != null) {
            BMenuView bMenuView = this.controller.currentMenu;
            // instanceof already fails for null, so the cast below is reached only with a main
            // menu.
            if (bMenuView != null && bMenuView instanceof MainMenuView) {
                MainMenuView mainMenuView = (MainMenuView) bMenuView;
                mainMenuView.refresh();
            }
        }
    }
}
