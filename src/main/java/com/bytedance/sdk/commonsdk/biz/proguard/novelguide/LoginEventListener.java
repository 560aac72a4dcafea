/*
 * Sink that writes a debug line under the guide view's tag for every event it accepts and, when
 * the event is not null, a second line with the event's string form.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * Receives login events as shelf items and logs each one under the guide view's tag.
 */
public class LoginEventListener implements Sink {
    public final GuideFloatView utility;

    public LoginEventListener(GuideFloatView utility) {
        this.utility = utility;
    }

    @Override
    public void accept(Object item) {
        // An object that is not a shelf item makes this cast throw a ClassCastException; null
        // passes the cast and gets only the first log line.
        AbstractBookShelfItem event = (AbstractBookShelfItem) item;
        NovelLog.logDebug(GuideFloatView.TAG, "onLoginEvent");
        if (event != null) {
            NovelLog.logDebug(GuideFloatView.TAG, "onLoginEvent: " + event);
        }
    }
}
