/*
 * Drives a repeating page update for the change-page menu: each run posts itself again on the
 * menu's handler and then updates the page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageRunnable implements Runnable {

    public final ChangePageMenuView menuView;

    public ChangePageRunnable(ChangePageMenuView view) {
        this.menuView = view;
    }

    @Override
    public void run() {
        // Reschedules itself at the menu's interval before updating the page.
        this.menuView.getHandler()
                .postDelayed(this, ChangePageMenuView.getInterval(this.menuView));
        // Because the repost happens first, the loop keeps going at the menu's interval until this
        // runnable is removed from the handler.
        this.menuView.updatePage();
    }
}
