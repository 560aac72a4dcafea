package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import novel.reader.core.session.event.EventDispatcher;

import novel.reader.core.session.event.ReaderEvent;

public class BookmarkClickTask implements Runnable {
    public final ReaderMarkMoreView outer;

    public final EventDispatcher dispatcher;
    public final String markId;

    public BookmarkClickTask(ReaderMarkMoreView outer, EventDispatcher dispatcher,
                             String markId) {
        this.outer = outer;
        this.dispatcher = dispatcher;
        this.markId = markId;
    }

    @Override
    public void run() {
        // The dispatcher may be null. Then only the event is skipped, and the menu still
        // closes.
        if (this.dispatcher != null) {
            this.dispatcher.dispatch(ReaderEvent.EVENT_CLICK_BOOKMARK, markId);
        }
        // Then the more-menu closes, as MainMenuView's BookmarkClickRunnable hides its menu.
        this.outer.dismissMenu(true);
    }
}
