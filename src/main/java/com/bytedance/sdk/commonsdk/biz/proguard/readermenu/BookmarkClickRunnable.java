/*
 * Runnable that reports a bookmark click and then hides the main menu, carrying the menu view,
 * event dispatcher and bookmark id given at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;
import novel.reader.core.session.event.EventDispatcher;

import novel.reader.core.session.event.ReaderEvent;

public class BookmarkClickRunnable implements Runnable {
    public final MainMenuView menuView;
    public final EventDispatcher dispatcher;
    public final String bookmarkId;

    public BookmarkClickRunnable(MainMenuView menuView, EventDispatcher dispatcher, String bookmarkId) {
        this.menuView = menuView;
        this.dispatcher = dispatcher;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        if (dispatcher != null) {
            dispatcher.dispatch(ReaderEvent.EVENT_CLICK_BOOKMARK, bookmarkId);
        }
        // The menu is hidden even when the dispatcher is null and no event is sent, so a missing
        // dispatcher never leaves the menu open.
        menuView.hideMenu();
    }
}
