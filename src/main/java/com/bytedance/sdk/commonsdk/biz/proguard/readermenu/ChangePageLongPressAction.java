/*
 * Long-click handler for the page-change menu. It sets the static longPressed flag shared by
 * ChangePageMenuView and posts the given task onto the menu's content view, so the task runs later
 * from that view's queue rather than inside this call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageLongPressAction implements View.OnLongClickListener {
    public final ChangePageMenuView changePageView;
    public final Runnable action;

    public ChangePageLongPressAction(ChangePageMenuView menuView, Runnable task) {
        this.changePageView = menuView;
        this.action = task;
    }

    @Override
    public boolean onLongClick(View v) {
        ChangePageMenuView.longPressed = true;
        // With no content view the task is never posted, yet longPressed has already been set.
        if (ChangePageMenuView.getContentView(changePageView) != null) {
            ChangePageMenuView.getContentView(changePageView).post(action);
        }
        // Returning true consumes the long click, so the view does not also deliver an ordinary
        // click.
        return true;
    }
}
