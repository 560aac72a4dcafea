/*
 * Handles callbacks from a task queue for the reader. Event 4 posts an SD-card error message to
 * the UI thread. Event 0 with a true first argument and a book id moves to the start of that book
 * and resets the widget. Every other case, including event 4, ends by loading the last-page
 * content for the book.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.LastPageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;

/**
 * 阅读器事件监听，处理回调中的状态更新
 */
public class ReaderEventListener implements TaskEventListener {
    public final ZLAndroidWidget widget;
    public final TailPageView adConfig;
    public final Book book;
    public final ShiftPageModelCache pageModel;

    public ReaderEventListener(ZLAndroidWidget widget, TailPageView adConfig, Book book,
                               ShiftPageModelCache pageModel) {
        this.widget = widget;
        this.adConfig = adConfig;
        this.book = book;
        this.pageModel = pageModel;
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        // Event 4 has no return, so it also falls through to the last-page load at the end.
        if (eventId == 4) {
            String message = ImageUtils2.getErrorMessage("sdcardError");
            ImageUtils2.postToUiThread(message);
        }
        if (eventId == 0) {
            // An event 0 with no arguments returns here and skips the last-page load.
            if (args == null || args.length <= 0) {
                return;
            }
            // Only a true flag with exactly two arguments takes this path; a false flag or any
            // other count falls through to the last-page load.
            if (((Boolean) args[0]) && args.length == 2) {
                ZLAndroidWidget.FSJeI7ŚFSJeI7ٌŚ(widget).hide();
                ShiftPageModelCache cache = adConfig.pageModelCache;
                if (cache != null) {
                    // Clearing the loading flag before moving keeps the cache from staying marked
                    // as loading after the jump.
                    cache.loading = false;
                }
                int bookId = (Integer) args[1];
                // Position 0, 0, 0 is the very start of the book, so a value of 42 in args[1]
                // opens book 42 at its beginning.
                String position = ShiftPageModelCache.formatPosition(0, 0, 0);
                adConfig.gotoPosition(bookId, position);
                widget.reset();
                widget.a();
                return;
            }
        }
        // Reached for every event except an empty event 0 and the jump path above.
        LastPageHelper.loadLastPage(widget.getContext(), book.getNovelId(), book, pageModel);
    }
}
