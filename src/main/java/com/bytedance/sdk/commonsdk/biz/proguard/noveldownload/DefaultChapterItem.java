package com.bytedance.sdk.commonsdk.biz.proguard.noveldownload;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.status.DownloadStatus;
import reader.chapter.model.ChapterInfo;

/**
 * The download list worker's chapter callback. A shared instance is held in
 * NovelDownloadDataManager.defaultCallback; forChapter gives the answer handler of one chapter's
 * content request.
 */
public final class DefaultChapterItem implements Marker2 {

    public ResultCallback<ChapterInfo> forChapter(final String bookId, final AbstractParseNode chapter, final File directory) {
        return new ResultCallback<ChapterInfo>() {
            @Override
            public void onSuccess(ChapterInfo result) {
                onChapterLoaded(bookId, chapter, directory, result);
            }

            @Override
            public void onFailure() {
                onChapterLoaded(bookId, chapter, directory, null);
            }
        };
    }

    /**
     * One chapter's fetch is over (on the main thread, where requests answer). Readable text
     * (status 100) is filed as directory/<cid>, where isChapterDownloaded and the reader's offline
     * path look, and its row shows it downloaded. Either way the chapter leaves itemCache (the
     * list's progress is the share gone from it) and frees its slot for the worker. Once no checked
     * chapter is left in itemCache, the download is finished: no current book, and the list is
     * built again from the files.
     */
    public void onChapterLoaded(String bookId, AbstractParseNode chapter, File directory, ChapterInfo info) {
        if (info != null && info.getStatus() == 100 && !TextUtils.isEmpty(info.getContent())) {
            directory.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(directory, chapter.name))) {
                out.write(info.getContent().getBytes(StandardCharsets.UTF_8));
                chapter.status = DownloadStatus.STATUS_DOWNLOADED;
            } catch (IOException e) {
                NovelLog.logDebug(NovelDownloadDataManager.TAG, "chapter file not written: " + e);
            }
        }
        NovelDownloadDataManager.itemCache.remove(chapter.label);
        NovelDownloadDataManager.retryCount -= 1;
        CountDownLatch latch = NovelDownloadDataManager.loadLatch;
        if (latch != null) {
            NovelDownloadDataManager.loadLatch = null;
            latch.countDown();
        }
        NovelDownloadListAdapter adapter = NovelDownloadDataManager.defaultItem instanceof NovelDownloadListAdapter
                ? (NovelDownloadListAdapter) NovelDownloadDataManager.defaultItem : null;
        NovelDownloadListActivity activity = adapter == null ? null : adapter.activity;
        if (adapter != null) {
            adapter.updateItem(chapter);
        }
        int pending = NovelDownloadDataManager.pendingItems.size();
        if (activity != null && pending > 0) {
            // The same share onResume shows.
            activity.showDownloadProgress((int) ((float) (pending - NovelDownloadDataManager.itemCache.size()) / pending * 100.0f));
        }
        for (AbstractParseNode item : NovelDownloadDataManager.pendingItems) {
            if (item.status == DownloadStatus.STATUS_YES_CHECK && NovelDownloadDataManager.itemCache.containsKey(item.label)) {
                return;
            }
        }
        if (NovelDownloadDataManager.isCurrentBook(bookId)) {
            NovelDownloadDataManager.currentBookId = "";
            NovelDownloadDataManager.retryCount = 0;
            if (activity != null && !activity.isFinishing()) {
                activity.setCoverVisibility(View.GONE);
                adapter.refreshBook(bookId);
            }
        }
    }
}
