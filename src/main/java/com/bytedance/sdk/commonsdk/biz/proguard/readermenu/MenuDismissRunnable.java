/*
 * Lets a BMenuView's dismissal be posted as a Runnable that calls BMenuView.dismissMenu on the
 * stored view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuDismissRunnable implements Runnable {
    public final BMenuView menuView;

    public MenuDismissRunnable(BMenuView view) {
        this.menuView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        BMenuView.dismissMenu(this.menuView);
    }
}
