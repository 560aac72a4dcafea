/*
 * Runnable that completes showing the main menu by making its mask opaque, enabling the action
 * button and finishing the show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuShowRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuShowRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // Both the alpha and the button change depend only on the mask existing, while finishShow
        // runs in every case.
        if (MainMenuView.getMaskView(menuView) != null) {
            MainMenuView.getMaskView(menuView).setAlpha(1.0F);
            MainMenuView.getActionButton(menuView).setEnabled(true);
        }
        MainMenuView.finishShow(menuView);
    }
}
