/*
 * Times how long the reader stays in the foreground and sends reading stats through the shared
 * reader instance's statistic listener and through StatReporter. onActivityResume records
 * startTime and logs a start-reading event with the book's read type. onActivityPause records
 * endTime and logs the difference as a "<n>ms" string. onActivityCreate schedules a one-off show
 * report, and onTurnPage sends a chapter report when two of its indices differ. The public timing
 * fields are shared by the resume and pause callbacks, so each pause measures from the most recent
 * resume.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.AdLifecycleAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.StatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

public final class ReadingTimeTracker extends AdLifecycleAdapter {
    public long startTime;
    public long endTime;

    @Override
    public void onActivityPause(Context context) {
        // uptimeMillis pauses in deep sleep, so slept time is excluded; without onActivityResume,
        // startTime is 0 and this measures time since boot.
        endTime = SystemClock.uptimeMillis();
        // For example, a resume at 10000 and a pause at 12500 give "2500ms".
        String times = (endTime - startTime) + "ms";
        EventDispatcher eventDispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        if (eventDispatcher != null) {
            // The count argument is always "1", one interval per pause.
            eventDispatcher.logEvent(ReaderEvent.EVENT_LOG_READING_TIME, times, String.valueOf(1));
        }
    }

    @Override
    public void onActivityResume(Context context) {
        startTime = SystemClock.uptimeMillis();
        Book book = PiratedBookRepository.getInstance().book;
        EventDispatcher eventDispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        String readType = "";
        if (book != null) {
            // The read type stays empty when no book is loaded, and the start event is still
            // logged.
            readType = String.valueOf(book.getReadType());
        }
        if (eventDispatcher != null) {
            eventDispatcher.logEvent(ReaderEvent.UBC_EVENT_START_READING, readType, "");
        }
    }

    @Override
    public void onActivityCreate(Context context) {
        // Every create posts a new task, so repeated creates send repeated show reports.
        MainThreadPoster.postDelayed(new ReadingShowTask(this), 300L);
    }

    @Override
    public void onTurnPage(int direction, int fbReaderIndex, int charIndex, int pageIndex) {
        // The report is sent only when fbReaderIndex differs from pageIndex, and direction is
        // never read. The chapter is looked up by charIndex.
        if (fbReaderIndex != pageIndex) {
            String bookName = "";
            ChapterExtra chapterExtra = PiratedBookRepository.getInstance().chapterExtra;
            if (chapterExtra != null) {
                bookName = chapterExtra.chapterKey;
            }
            ChapterEntry chapterEntry = ReaderHelper.getPageItem(charIndex);
            String chapterId = "";
            if (chapterEntry != null) {
                chapterId = chapterEntry.chapterId;
            }
            StatReporter.report("856", "online", "free_chapter", "zhuanma", bookName, chapterId, null);
        }
    }
}
