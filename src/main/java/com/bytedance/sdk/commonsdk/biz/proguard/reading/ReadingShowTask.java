/*
 * Reports one "show" statistic for the page currently displayed. It takes the book key from the
 * shared repository's chapter extra and the chapter id from ReaderHelper's page item, and uses an
 * empty string for either value when its source is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.StatReporter;

/**
 * Runs on the main thread after the delay set in ReadingTimeTracker.onActivityCreate and sends
 * one "show" stat for the current page.
 */
public class ReadingShowTask implements Runnable {
    @Override public void run() {
        String bookName = "";
        ChapterExtra chapterExtra = PiratedBookRepository.getInstance().chapterExtra;
        if (chapterExtra != null) {
            bookName = chapterExtra.chapterKey;
        }
        // The page-turn report passes the turn's char index, but this report always passes -1.
        ChapterEntry chapterEntry = ReaderHelper.getPageItem(-1);
        String chapterId = "";
        if (chapterEntry != null) {
            chapterId = chapterEntry.chapterId;
        }
        StatReporter.report("933", "show", "encodereader", "", bookName, chapterId, null);
    }

    /**
     * The tracker argument is not stored, and run reads only shared singletons.
     */
    public ReadingShowTask(ReadingTimeTracker tracker) {}
}
