/*
 * Adapts a recommendation RecordListCallback to a StatsFacade.ListCallback for loadByType's
 * pMax-sized fetch.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.StatsFacade;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.RecordListCallback;

import java.util.List;

public final class ShelfListCallback implements RecordListCallback {
    public final StatsFacade.ListCallback callback;

    public ShelfListCallback(StatsFacade.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<HistoryRecord> pRecords) {
        // Forwards the list unchanged, null included, through notifyList, which skips a null
        // callback.
        NovelHelper.notifyList(pRecords, callback);
    }
}
