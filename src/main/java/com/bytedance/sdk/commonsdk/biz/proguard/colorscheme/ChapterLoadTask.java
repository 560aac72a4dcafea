/*
 * Handles task-queue events for opening a book in the reader. Event 4 posts an sdcard error
 * message to the UI thread. Event 0 with a single chapter-index argument opens that chapter: it
 * resolves the index and offset, turns the page loader there, and may queue an online load job. It
 * then jumps to the page and, for books without a local chapter copy, sets the lock state from the
 * directory entry's encrypt mode. Except after a storage failure, each event ends by clearing the
 * loading flag, notifying listeners and possibly updating the session controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import book.data.load.info.type.Book2;

import app.reader.controller.ReaderPresenter;

public class ChapterLoadTask implements TaskEventListener {
    public final ReaderPresenter bookModel;
    public final Book book;
    public final ShiftPageModelCache cacheManager;
    public final ChapterLoader taskQueue;

    public ChapterLoadTask(ReaderPresenter bookModel, Book book, ShiftPageModelCache cacheManager, ChapterLoader taskQueue) {
        this.bookModel = bookModel;
        this.book = book;
        this.cacheManager = cacheManager;
        this.taskQueue = taskQueue;
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        if (eventType == 4) {
            //提示sdcard不可用
            ImageUtils2.postToUiThread(ImageUtils2.getErrorMessage("sdcardError"));
        }

        // Only event 0 carrying exactly one argument, the target chapter index, opens a chapter;
        // any other event goes straight to the state reset at the end.
        if (eventType == 0 && args != null && args.length == 1) {
            int preIndex = (int) args[0];
            // Default offset is the position formatted from (0, 0, 0); e.g. index -1 with saved
            // chapter 5 and an empty saved offset opens chapter 5 at this default.
            String preOffset = ShiftPageModelCache.formatPosition(0, 0, 0);
            // A negative index means: resume from the position saved in the book
            if (preIndex < 0) {
                // Math.max turns a negative saved index into chapter 0.
                preIndex = Math.max(0, book.getChapterIndex());
                if (!TextUtils.isEmpty(book.getChapterOffset())) {
                    preOffset = book.getChapterOffset();
                }
            }

            // Set before the page turn, so it stays true even if the turn throws.
            bookModel.isBookOpened = true;
            try {
                bookModel.pageLoader.turnPageForward(preIndex, preOffset);
                // While ReaderHelper.isLoading is set, an online load job for the same chapter
                // index is queued; it reports back through an AudioResetListener wrapping this
                // task.
                if (ReaderHelper.isLoading) {
                    OnlineChapterLoadTask chapterLoadJob = new OnlineChapterLoadTask(bookModel.mAppContext,
                            ChapterCache.buildChapterKey(book.getNovelId(), preIndex, book.getReadType(), 3),
                            book, preIndex, 2, cacheManager, new AudioResetListener(this));
                    taskQueue.dispatch(1, book.getNovelId(), Book2.ONLINEIMMEDIATELY, chapterLoadJob, false);
                }
            } catch (CachedCharStorageException e) {
                // A storage failure aborts the open: the presenter held by ReaderHolder is told
                // the chapter failed, and the return skips the loading-state reset below.
                ReaderPresenter controller = (ReaderPresenter) ReaderHolder.presenter;
                if (controller != null) {
                    controller.onChapterOpenFailed(null);
                }
                return;
            }

            try {
                ReaderHelper.jumpToPage(preIndex);
                // Lock state comes from the directory only when the book has no local copy;
                // encrypt mode 1 locks, mode 2 unlocks, and any other value or a missing entry
                // leaves it unchanged.
                if (!bookModel.hasLocalChapter(book)) {
                    ChapterEntry chapterEntry = cacheManager.bookDirectory == null ? null : cacheManager.bookDirectory.getChapter(preIndex);
                    if (chapterEntry != null) {
                        if (chapterEntry.resolveEncryptMode() == 1) {
                            bookModel.setChapterLocked(true, false);
                        } else if (chapterEntry.resolveEncryptMode() == 2) {
                            bookModel.setChapterLocked(false, false);
                        }
                    }
                }

            } catch (Exception e) {
                // Failures in the jump or the lock lookup are only logged, so the load state below
                // is still reset.
                e.printStackTrace();
            }
        }

        // Reached for event 4, for unmatched events and after a successful or logged-failure open.
        bookModel.isBookLoading = false;
        bookModel.notifyLoadStateChanged();
        FBReader fbReader = bookModel.getFBReader();
        if (fbReader == null || !fbReader.mZlcǧmZlc๎ǧ()) {
            ReaderSession.getInstance(bookModel.mAppContext).controller.updateState(false, null);
        }
    }
}
