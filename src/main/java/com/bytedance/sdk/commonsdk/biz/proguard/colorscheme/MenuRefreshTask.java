/*
 * Refreshes the reader menu controller's main menu each time it runs, as a Runnable that can be
 * posted to run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

public class MenuRefreshTask implements Runnable {
    public final ReaderMenuController menu;

    public MenuRefreshTask(TapEventHandler handler, ReaderMenuController menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        BMenuView view = this.menu.mainMenu;
        // Only a menu of the MainMenuView kind is refreshed; any other or absent menu is left
        // alone.
        if (view != null && view instanceof MainMenuView) {
            ((MainMenuView) view).refresh();
        }
    }
}
