/*
 * Adapts a recommendation RecordListCallback to a StatsFacade.ListCallback. dispatchMediaClick
 * uses it when no stored record exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.StatsFacade;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.RecordListCallback;

import java.util.List;

public final class RecommendListCallback implements RecordListCallback {
    public final StatsFacade.ListCallback callback;

    public RecommendListCallback(StatsFacade.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<HistoryRecord> pRecords) {
        // Forwards the list unchanged, null included, so notifyList delivers it on the main-thread
        // path.
        NovelHelper.notifyList(pRecords, callback);
    }
}
