/*
 * Follows up a full catalog reload for the last page. When the reload reports code 0 with one
 * value, the starting chapter index, and the catalog now holds more chapters than before, it
 * queues an online load of the new chapters whose ReaderResetCallback redraws the reader widget.
 * Other codes and results are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import book.data.load.info.type.Book2;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

// 加载全本后的回调
public final class LastPageLoadCallback implements TaskEventListener {
    public final ShiftPageModelCache pageInfo;
    /**
     * Catalog size taken by LastPageHelper before the reload; it is also used as the chapter
     * number in the cache key.
     */
    public final int previousCount;
    public final Context context;
    public final Book book;
    public final ChapterLoader loader;

    public LastPageLoadCallback(ShiftPageModelCache pageInfo, int previousCount, Context applicationContext, Book book, ChapterLoader loader) {
        this.pageInfo = pageInfo;
        this.previousCount = previousCount;
        this.context = applicationContext;
        this.book = book;
        this.loader = loader;
    }

    @Override
    public void onEvent(int code, Object... data) {
        if (code == 0) {
            if (data == null || data.length != 1) {//返回数据为空检测
                return;
            }

            // 暂时没有获取到本地新数据，不走逻辑
            if (pageInfo.bookDirectory.chapterItems.size() <= previousCount) {
                return;
            }

            int startChapterIndex = (int)data[0];
            try {
                // 创建在线加载的task
                OnlineChapterLoadTask task = new OnlineChapterLoadTask(
                        context,
                        ChapterCache.buildChapterKey(book.getNovelId(), previousCount, book.getReadType(), 3),
                        book,
                        startChapterIndex,
                        2,
                        pageInfo,
                        new ReaderResetCallback(this));
                loader.dispatch(1, book.getNovelId(), Book2.ONLINEIMMEDIATELY, task, false);
            } catch (CachedCharStorageException e) {
                // A storage failure while building the task is only logged, so nothing is loaded
                // and the reader is not redrawn.
                Log.e("LastPageLoadCallback", "failed to build online chapter load task", e);
            }
        }
    }
}
