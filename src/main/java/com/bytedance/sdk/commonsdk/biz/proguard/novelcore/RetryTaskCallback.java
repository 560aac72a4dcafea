package com.bytedance.sdk.commonsdk.biz.proguard.novelcore;

import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterContentRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.ChapterInfo;

/**
 * Answer of DataServiceCallbackImpl.retry's second content request for a chapter. The session's
 * retryListener gets code 0 with the chapter (its text decoded and ending in CRLF; a CDN chapter's
 * text is fetched from its content url and range first), or code 1 when the request failed or
 * brought no source, title or text.
 */
public final class RetryTaskCallback implements ResultCallback<ChapterInfo> {
    public final DataServiceCallbackImpl dataService;
    public final long gid;
    public final ChapterContentRequest request;

    public RetryTaskCallback(DataServiceCallbackImpl dataService, long gid, ChapterContentRequest request) {
        this.dataService = dataService;
        this.gid = gid;
        this.request = request;
    }

    @Override
    public void onSuccess(ChapterInfo info) {
        TaskInfo chapter = info == null ? null : buildChapter(info);
        if (chapter == null) {
            notifyRetry(1, new Object[0]);
            return;
        }
        notifyRetry(0, new Object[]{chapter});
    }

    @Override
    public void onFailure() {
        notifyRetry(1, new Object[0]);
    }

    private TaskInfo buildChapter(ChapterInfo info) {
        String content = info.isCdn()
                ? NovelGuideUtils.fetchContentRange(info.getContentUrl(), info.getCoverUrl())
                : info.getContent();
        String title = info.getTitle();
        if (TextUtils.isEmpty(info.getSource()) || title == null || TextUtils.isEmpty(title.trim())
                || TextUtils.isEmpty(content)) {
            return null;
        }
        String text = NovelUtility.decodeText(content);
        if (!text.endsWith("\r\n")) {
            text = TextHelper.concatTwo(text, "\r\n");
        }
        String body;
        try {
            JSONObject object = new JSONObject();
            object.put("use_native_cache", false);
            object.put("cid", request.chapterId);
            object.put("status_code", String.valueOf(info.getStatus()));
            body = object.toString();
        } catch (JSONException e) {
            body = "";
        }
        return new TaskInfo(request.chapterId, title, text, body);
    }

    private void notifyRetry(int code, Object[] args) {
        TaskListener listener = ReaderSession.forContext(DataServiceCallbackImpl.getAppContext(dataService)).retryListener;
        if (listener != null) {
            listener.onResult(gid, code, args);
        }
    }
}
