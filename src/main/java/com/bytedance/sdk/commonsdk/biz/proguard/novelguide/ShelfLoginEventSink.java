/*
 * Event sink that logs login events for the shelf, adding the event itself to a second line when
 * it is not null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import app.novel.shelf.NovelShelfManager;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ShelfLoginEventSink
        implements Sink {
    public final NovelShelfManager shelfManager;


    @Override
    public void onEvent(Object event) {
        // Any event that is not an AbstractBookShelfItem throws ClassCastException here; a null
        // event passes the cast and only the first line is logged.
        AbstractBookShelfItem abstractBookShelfItem = (AbstractBookShelfItem) event;

        NovelLog.logDebug(NovelShelfManager.TAG, "onLoginEvent");
        if (abstractBookShelfItem != null) {
            NovelLog.logDebug(NovelShelfManager.TAG, "onLoginEvent: " + abstractBookShelfItem);
        }
    }

    public ShelfLoginEventSink(NovelShelfManager manager) {
        shelfManager = manager;
    }
}
