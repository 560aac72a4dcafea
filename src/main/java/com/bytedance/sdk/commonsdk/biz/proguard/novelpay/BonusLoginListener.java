/*
 * Receives a login event, casts it to a shelf item and logs it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class BonusLoginListener implements Sink{

    public BonusLoginListener(BonusPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o) {
        // A payload of another type throws ClassCastException here. A null payload passes the cast
        // and ends after the log.
        AbstractBookShelfItem item = (AbstractBookShelfItem)o;
        NovelLog.logDebug("BonusPreviewManager", "onLoginEvent");
        if (item != null) {
            // a non-null event always ends in a NullPointerException
            throw null;
        }
    }

    public final BonusPreviewManager manager;
}
