/*
 * Repeats page turns: each run reposts itself on the view's handler after the repeat delay, then
 * calls onPageTurned. It keeps going until removed from that handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class PageTurnRepeater implements Runnable {
    public final ChangePageMenuView menuView;

    public PageTurnRepeater(ChangePageMenuView view) {
        this.menuView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.menuView.getHandler().postDelayed(this, ChangePageMenuView.getRepeatDelay(this.menuView));
        this.menuView.onPageTurned();
    }
}
