/*
 * Reads a book's reading position and progress from an Intent and posts a ReadProgressTask to
 * NovelUtils to save it off the caller's thread. updateProgress validates the extras first and
 * then hands every value, plus this receiver and the application context, to the task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class BookProgressReceiver {
    public static final boolean DEBUG = AppHelper.DEBUG;

    /**
     * Synchronized on this receiver, so concurrent broadcasts extract and post one at a time. A
     * null intent is ignored. Missing extras fall back to defaults: type -1 and progress -1F both
     * fail the check below.
     */
    public synchronized void updateProgress(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        String bookId = intent.getStringExtra("book_info_id");
        int storyType = intent.getIntExtra("book_info_type", -1);
        String lastPosition = intent.getStringExtra("book_info_read_position");
        float storyProgress = intent.getFloatExtra("book_info_read_progress", -1F);
        String lastChapter = intent.getStringExtra("book_info_current_chapter");
        int chapterType = intent.getIntExtra("book_info_current_chapter_type", 0);
        float chapterProgress = intent.getFloatExtra("book_info_chapter_progress", 0f);
        String chapterId = intent.getStringExtra("book_info_current_chapter_id");

        // Requires a book id, a type of 0 or more, a read position and a progress of 0 or more;
        // the negated comparison also rejects NaN.
        if (TextUtils.isEmpty(bookId) || storyType < 0 || TextUtils.isEmpty(lastPosition) ||
                !(storyProgress >= 0)) {
            return;
        }
        // After the check above, only a progress above 100 reaches this reset: 150.0 becomes 0,
        // while 100.0 is kept.
        if (storyProgress < 0 || storyProgress > 100) {
            storyProgress = 0;
        }
        // The task receives only the application context, and it runs through NovelUtils.postTask
        // under this name with priority 3.
        NovelUtils.postTask(
                new ReadProgressTask(
                        this,
                        context.getApplicationContext(),
                        bookId,
                        storyType,
                        lastPosition,
                        storyProgress,
                        lastChapter,
                        chapterType,
                        chapterProgress,
                        chapterId),
                "UpdateStoryProgressRunnable", 3);
    }
}
