/*
 * Adapts a raw result into history records for a RecordListCallback. onResult casts the payload to
 * a list of ChapterItem and copies each item's chapter and book fields into a new HistoryRecord
 * with the fixed status "立即阅读". It then forwards the list to the listener, and onError forwards
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import app.reader.model.ChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;

/**
 * 将章节条目列表转换为历史记录列表后交给监听者
 */
public final class RecommendListCallback implements ResultCallback {
    public final RecordListCallback callback;

    public RecommendListCallback(RecordListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object rawData) {
        // The cast is unchecked: a non-List payload fails here, while a list holding other element
        // types fails only when an element is read in the loop.
        List<ChapterItem> list = (List<ChapterItem>) rawData;
        // A null or empty input is forwarded as null, not as an empty list, so the listener cannot
        // tell it apart from an error.
        List<HistoryRecord> result = null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>(list.size());
            HistoryRecord item;
            for (int i = 0, size = list.size(); i < size; i++) {
                ChapterItem adItem = list.get(i);
                item = new HistoryRecord();
                item.setChapterId(adItem.chapterId);
                item.setChapterName(adItem.chapterName);
                item.setChapterIndex(adItem.chapterIndex);

                item.setBookId(adItem.bookId);
                item.setStatus("立即阅读");
                item.setUpdateTime(adItem.updateTime);
                item.setAuthor(adItem.author);
                item.setName(adItem.bookName);

                result.add(item);
            }
        }
        // A null listener is tolerated, and the converted list is then dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onError() {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
