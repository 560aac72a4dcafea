package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;

import java.util.List;

/**
 * Hears a list of history records (recommended or shelf books); null when nothing was loaded.
 */
public interface RecordListCallback {
    void onResult(List<HistoryRecord> records);
}
