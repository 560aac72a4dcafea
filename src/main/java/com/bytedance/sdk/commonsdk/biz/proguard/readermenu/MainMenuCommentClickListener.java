/*
 * Reacts to a tap on the main menu's comment item, guarded against blocked and rapid repeated
 * clicks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.controller.ReaderPresenter;

/*
 * 主菜单评论按钮的点击监听器：在 ReaderPresenter 上设置标记，
 * 把点击转交给菜单的 IconActionHandler，并记录 UBC 事件。
 */
public class MainMenuCommentClickListener implements View.OnClickListener {

    public final MainMenuView menuView;
    public final MenuItem item;

    public MainMenuCommentClickListener(MainMenuView menuView, MenuItem item) {
        this.menuView = menuView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Either guard returns early, so neither the icon handler nor the UBC log runs for that
        // tap.
        if (menuView.isClickBlocked() || ReaderHelper.isFastClick(500L)) {
            return;
        }

        // When the menu model has no handler, the presenter flag is not set and only the UBC event
        // is logged.
        IconActionHandler listener = MainMenuView.getMenuModel(menuView).getIconActionHandler();
        if (listener != null) {
            ReaderPresenter readerPresenter = ReaderHelper.getCurrentReader();
            if (readerPresenter != null) {
                // The flag is set on the current reader before the handler is invoked; with no
                // current reader the handler still runs.
                readerPresenter.mChapterInfo = true;
            }

            listener.handleIcon(item, menuView.getContext(), MainMenuView.getMenuExtra(menuView));
        }
        // Logged for every tap that passes the guards, whether or not a handler existed.
        AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                "comment");
    }
}
