/*
 * Collects reader performance and status metrics through static state and helpers. Each report
 * builds a ReaderEventTask or ReaderStatusTask and queues it on the reader's main thread, and
 * those tasks call back getNovelId and getChapterId to tag the event with the current book.
 * Chapter timing needs chapterLoadId and chapterStartTime set beforehand, and one report clears
 * the id. Nothing in this class clears readerStarted, so the start event goes out once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerperf;

import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;

public abstract class PerformanceUtil {
    /**
     * -1 means no chapter load is being timed, and reportChapterLoaded returns early until a
     * non-negative id and start time are set.
     */
    public static int chapterLoadId = -1;
    public static long chapterStartTime = -1L;
    public static boolean readerStarted;
    public static boolean readyScheduled;

    public static String getChapterId() {
        // ReaderHolder.presenter must be a non-null ReaderPresenter here. A missing book gives an
        // empty id.
        Book book = ((ReaderPresenter) ReaderHolder.presenter).currentBook;
        return book != null ? book.getChapterId() : "";
    }

    public static String getNovelId() {
        Book book = ((ReaderPresenter) ReaderHolder.presenter).currentBook;
        return book != null ? book.getNovelId() : "";
    }

    // Checks the status of the current page two seconds later on the main thread.
    public static void scheduleReadyCheck(ChapterItem currentChapter) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // The cache is captured now, but the status is read two seconds later, so the check sees
        // whatever the cache holds at that moment.
        ShiftPageModelCache pageCache = presenter.getPageModelCache();
        new Handler(presenter.mAppContext.getMainLooper()).postDelayed(new PageReadyChecker(currentChapter, pageCache), 2000L);
    }

    public static void onPageShown() {
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (readerPresenter == null) {
            return;
        }

        // If the layout is null, or the presenter above is null, no check is scheduled.
        TailPageView holder = (TailPageView) readerPresenter.layout;
        if (holder != null) {
            scheduleReadyCheck(holder.getCurrentChapter());
        }
    }

    public static void reportChapterLoaded(int index) {
        // Only the chapter whose load was started is reported. For example, with chapterLoadId 3,
        // index 4 returns early while index 3 reports and resets the id.
        if (chapterStartTime < 0 || chapterLoadId < 0 || chapterLoadId != index) {
            return;
        }

        // For example, a start time of 1000 ms and a current time of 1350 ms give the value "350".
        long duration = System.currentTimeMillis() - chapterStartTime;
        ReaderEvent event = ReaderEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER;
        String value = TextHelper.concatLong(duration, "");
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            reader.runOnMainThread(new ReaderEventTask(event, value, "", ""));
        }
        // The id is cleared even when no reader is found, so a repeat call for the same index
        // reports nothing until a new id is set.
        chapterLoadId = -1;
    }

    public static void reportReaderStart(String id, String name) {
        if (!readerStarted) {
            ReaderEvent event = ReaderEvent.EVENT_READER_PERFORMANCE_START_READER;
            // The value is the wall-clock time in milliseconds at the first call, not a duration.
            String time = "" + System.currentTimeMillis();
            FBReader reader = ReaderHelper.getFBReader();
            if (reader != null) {
                reader.runOnMainThread(new ReaderEventTask(event, time, id, name));
            }
            // The flag is set even when no reader was found, so a start that found no reader is
            // not retried.
            readerStarted = true;
        }
    }

    public static void reportReaderStatus(String loadContent, String time) {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            // The status is dropped without notice when no reader is available.
            reader.runOnMainThread(new ReaderStatusTask(loadContent, time));
        }
    }
}
