package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import reader.chapter.model.ChapterInfo;

/**
 * Stores a fetched chapter in DataServiceCallbackImpl.taskMap, keyed by the id passed to the
 * constructor, which is held in bookId.
 */
public final class ChapterContentCallback implements ResultCallback<ChapterInfo> {
    public final String bookId;
    public final boolean freeOnly;

    public ChapterContentCallback(String chapterId, boolean isFree) {
        this.bookId = chapterId;
        this.freeOnly = isFree;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(ChapterInfo info) {
        // The result is used when its sort order is not positive or the id is the current chapter.
        // A null result or any other chapter calls identity(true) instead.
        if (info != null && (info.getSortOrder() <= 0 ||
                DataServiceCallbackImpl.getCurrentChapterId().equals(bookId))) {
            String text;

            // Only status 100 stores anything. CDN chapters get content only when freeOnly is set
            // and the id is current; otherwise the content is empty.
            if (info.getStatus() == 100) {
                if (!info.isCdn()) {
                    text = info.getContentUrl();
                } else {
                    if (freeOnly && DataServiceCallbackImpl.getCurrentChapterId().equals(bookId)) {
                        String cdnUrl = info.getCdnUrl();
                        info.getHeaderText();
                        text = NovelGuideUtils.fetchContentRange(info.getUrl(),cdnUrl);
                    } else {
                        text = "";
                    }
                }
                info.setContent(text);
                if (DataServiceCallbackImpl.taskMap != null) {
                    DataServiceCallbackImpl.taskMap.put(bookId, info);
                }
            }
        } else {
            DataServiceCallbackImpl.identity(true);
        }
    }
}
