/*
 * Makes one background pass over NovelDownloadDataManager's shared pending chapters and starts a
 * content request for each chapter not yet on disk. The book id and page source come from the
 * adapter's activity, and a one-off step is run for that page first. Chapters already stored are
 * marked downloaded instead of requested. Each request raises the shared retryCount, and at the
 * limit the thread blocks on a latch.
 */
package novel.download.list;

import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.DefaultChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterContentRequest;

import novel.reader.core.model.BookInfo;
import novel.download.status.DownloadStatus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class DownloadWorker extends Thread {
    /**
     * Held weakly so that the running thread does not keep the adapter alive; run stops at once if
     * the adapter has been collected.
     */
    public WeakReference<NovelDownloadListAdapter> adapterRef;

    public DownloadWorker(NovelDownloadListAdapter adapter) {
        adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void run() {
        super.run();
        if (adapterRef == null) {
            return;
        }
        final NovelDownloadListAdapter adapter = adapterRef.get();
        if (adapter == null) {
            return;
        }
        if (NovelDownloadDataManager.getPendingItems() == null || NovelDownloadDataManager.getPendingItems().size() == 0) {
            //线程终止
            return;
        }
        NovelDownloadListActivity activity = adapter.activity;
        // Without an activity or a non-empty book id nothing can be requested, since every disk
        // check and request uses that id.
        if (activity == null || TextUtils.isEmpty(activity.getBookId())) {
            return;
        }
        String ubcPage = activity.getUbcPage();
        if (!TextUtils.isEmpty(ubcPage)) {
            if ("detail".equalsIgnoreCase(ubcPage)) {
                // The detail page's deferred runnable is run once and then cleared, so a later
                // worker does not run it again.
                if (NovelDownloadDataManager.pendingRunnable != null) {
                    NovelDownloadDataManager.pendingRunnable.run();
                    NovelDownloadDataManager.pendingRunnable = null;
                }
            } else if ("reader_setting".equalsIgnoreCase(ubcPage)) {
                BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
                // From reader settings, the reader's current book gets a read record saved with 1
                // and an event posted, but only when AnimationParser reports the book as not
                // available.
                if (!AnimationParser.isBookAvailable(bookInfo)) {
                    AnimationParser.saveReadRecord(bookInfo, 1);
                    NovelUtils.postEvent(new SdkComponentStub());
                }
            }
        }

        // The shared file-existence cache is emptied before this pass checks chapters on disk.
        NovelDownloadDataManager.fileExistsCache.clear();
        String bookId = activity.getBookId();
        // size() is read on every turn, so items added to the shared list during the pass are also
        // visited.
        for (int i = 0; i < NovelDownloadDataManager.pendingItems.size(); i++) {
            AbstractParseNode AbstractParseNode = NovelDownloadDataManager.pendingItems.get(i);
            if (AbstractParseNode != null && !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(AbstractParseNode.label)) {
                if ((AbstractParseNode.status != DownloadStatus.STATUS_DOWNLOADED
                        && AbstractParseNode.status != DownloadStatus.STATUS_NO_CHECK)) {
                    // A chapter already on disk is marked downloaded and its row refreshed through
                    // the shared default item, with no request sent.
                    if (NovelDownloadDataManager.isChapterDownloaded(bookId, AbstractParseNode.name)) {
                        AbstractParseNode.status = DownloadStatus.STATUS_DOWNLOADED;
                        if (NovelDownloadDataManager.defaultItem != null) {
                            ((NovelDownloadListAdapter) NovelDownloadDataManager.defaultItem).updateItem(AbstractParseNode);
                        }
                    } else {
                        NovelDownloadDataManager.currentBookId = bookId;
                        NovelLog.logDebug(NovelDownloadDataManager.TAG, " -- download start -- + " + i);
                        try {
                            // The book's download folder, where isChapterDownloaded looks for its chapters.
                            String cachePath = NovelOfflineUtils.getBookDirPath(NovelUtility.parseLongSafe(bookId));
                            File cacheDirectory = new File(cachePath);
                            DefaultChapterItem callback = NovelDownloadDataManager.defaultCallback;
                            // Nothing here fetched the chapter: the reader's content action fetches it and
                            // the shared callback files its text in cacheDirectory when the answer comes.
                            ChapterContentRequest request = new ChapterContentRequest(NovelUtility.parseLongSafe(bookId), null, AbstractParseNode.name, false);
                            request.callback = callback.forChapter(bookId, AbstractParseNode, cacheDirectory);
                            request.execute();
                            // For example, with maxDownloadCount 5, once retryCount reaches 5 and
                            // no latch exists, a one-count latch is created and this thread waits
                            // in await until the latch is counted down.
                            NovelDownloadDataManager.retryCount += 1;
                            if (NovelDownloadDataManager.retryCount >= NovelDownloadDataManager.maxDownloadCount && NovelDownloadDataManager.loadLatch == null) {
                                NovelDownloadDataManager.loadLatch = new CountDownLatch(1);
                                NovelDownloadDataManager.loadLatch.await();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
