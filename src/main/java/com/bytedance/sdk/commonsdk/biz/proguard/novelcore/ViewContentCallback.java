package com.bytedance.sdk.commonsdk.biz.proguard.novelcore;

import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import reader.chapter.model.ChapterInfo;

/**
 * Answer of DataServiceCallbackImpl.reportViewContent's "viewcontent" request for one chapter: a
 * chapter that came back with its text (status 100) is kept in DataServiceCallbackImpl.taskMap
 * under chapterId, so the next load of that chapter reuses it; a failure is logged with the
 * retries the caller had left.
 */
public final class ViewContentCallback implements ResultCallback<ChapterInfo> {
    public final String source;
    public final String chapterId;
    public final int retries;

    public ViewContentCallback(String source, String chapterId, int retries) {
        this.source = source;
        this.chapterId = chapterId;
        this.retries = retries;
    }

    @Override
    public void onSuccess(ChapterInfo info) {
        if (info == null || info.getStatus() != 100 || TextUtils.isEmpty(chapterId)) {
            return;
        }
        if (!info.isCdn() && TextUtils.isEmpty(info.getContent())) {
            return;
        }
        if (DataServiceCallbackImpl.taskMap != null) {
            DataServiceCallbackImpl.taskMap.put(chapterId, info);
        }
    }

    @Override
    public void onFailure() {
        NovelLog.logDebug("DataServiceCallbackImpl", "viewcontent failed: " + source + " cid " + chapterId
                + " retries " + retries);
    }
}
