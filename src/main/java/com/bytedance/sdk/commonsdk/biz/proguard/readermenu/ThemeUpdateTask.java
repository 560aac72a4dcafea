/*
 * Runnable that passes the main menu's theme to its theme listener: 0 for the Day mode and 1 for
 * any other mode. If no listener is set, it does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

public class ThemeUpdateTask implements Runnable {
    public final MainMenuView view;

    public ThemeUpdateTask(MainMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (MainMenuView.getThemeListener(view) != null) {
            MainMenuView.getThemeListener(view)
                    .setTheme(view.getTheme() == BMenuView.ThemeMode.Day ? 0 : 1);
        }
    }
}
