package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView$1;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;

/**
 * Action-bar version of the shelf runnable. When added is false, it re-applies the view's book and
 * shows the add feedback. When true, it does nothing.
 */
public class ActionBarShelfRunnable implements Runnable {

    public final NovelAddToBookShelfActionBarView$1 mReaderDb;
    public final boolean added;

    public ActionBarShelfRunnable(NovelAddToBookShelfActionBarView$1 callback, boolean added) {
        this.mReaderDb = callback;
        this.added = added;
    }

    @Override
    public void run() {
        if (!added) {
            NovelAddToBookShelfActionBarView view = mReaderDb.this$0;
            view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
            // The feedback always uses the "novel" source with no further details.
            BookShelfDialogHelper.showAddToShelfFeedback(true, "novel", null, null, null, null);
        }
    }
}
