/*
 * Completes a server chapter load. It checks the BookResponse, tags the ChapterInfo with the
 * request key and fills missing content through AdInfo2. It then builds a TaskInfo from the
 * request data and the chapter, caches it on the executor and only then hands it to the listener.
 * A null response or null dataset stops early with onError code 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.response.BookResponse;
import reader.chapter.model.ChapterInfo;

public class ChapterLoadCallback implements RequestCallback {

    public final AdInfo2 executor;
    public final ResultCallback listener;
    public final String key;
    public final TaskInfo chapterData;


    @Override
    public void onResult(Object source) {
        BookResponse chapterApiResult = (BookResponse) source;
        NovelLog.logDebug("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (chapterApiResult == null || chapterApiResult.getDataset() == null) {
            NovelLog.logDebug("ReaderDataRepository", "server return chapterApiResult is null");
            listener.onError(2, "server return chapterApiResult is null");
            return;
        }
        ChapterInfo chapter = chapterApiResult.getDataset();
        chapter.setKey(key);
        // Writes the chapter source into the shared NovelDetailLauncher singleton, so the most
        // recently loaded chapter decides that value.
        NovelDetailLauncher.getInstance().sourceType = chapter.getSource();
        // TextUtils.isEmpty treats both null and "" as missing, so either one triggers the content
        // request.
        if (TextUtils.isEmpty(chapter.getContent())) {
            chapter.setContent(AdInfo2.requestChapterContent(executor, chapter));
        }

        final TaskInfo payInfo = NovelUtility.buildPayInfoFromOrder(this.chapterData, chapter);
        // Caching before listener.onResult means anything the listener triggers can already find
        // this chapter in the executor's cache.
        this.executor.cacheChapter(payInfo);

        this.listener.onResult(payInfo);
        NovelLog.logDebug("ReaderDataRepository", "load server Chapter success");
    }

    public ChapterLoadCallback(AdInfo2 adInfo2, ResultCallback listener, String key, TaskInfo chapterData) {
        this.executor = adInfo2;
        this.listener = listener;
        this.key = key;
        this.chapterData = chapterData;

    }
}
