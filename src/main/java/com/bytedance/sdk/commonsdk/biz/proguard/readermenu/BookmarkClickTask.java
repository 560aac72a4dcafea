package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView$1;

import novel.reader.core.session.event.EventDispatcher;

import novel.reader.core.session.event.ReaderEvent;

public class BookmarkClickTask implements Runnable {
    public final ReaderMarkMoreView$1 outer;

    public final EventDispatcher dispatcher;
    public final String markId;

    public BookmarkClickTask(ReaderMarkMoreView$1 outer, EventDispatcher dispatcher,
                             String markId) {
        this.outer = outer;
        this.dispatcher = dispatcher;
        this.markId = markId;
    }

    @Override
    public void run() {
        // The dispatcher may be null. Then only the event is skipped, and the bookmark state is
        // still set to true.
        if (this.dispatcher != null) {
            this.dispatcher.dispatch(ReaderEvent.EVENT_CLICK_BOOKMARK, markId);
        }
        this.outer.this$0.setBookmarkState(true);
    }
}
