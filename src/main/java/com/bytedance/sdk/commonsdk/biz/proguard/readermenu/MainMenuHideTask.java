/*
 * Runnable that marks the main menu as no longer showing through MainMenuView's static setter, and
 * leaves an already hidden menu alone.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuHideTask implements Runnable {
    public final MainMenuView view;

    public MainMenuHideTask(MainMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isShowing()) {
            MainMenuView.setShowing(view, false);
        }
    }
}
