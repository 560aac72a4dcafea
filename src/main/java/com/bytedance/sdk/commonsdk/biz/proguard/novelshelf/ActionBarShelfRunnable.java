/*
 * Runs a deferred update for a shelf action bar. When added is false, it re-applies the bar's
 * current book and shows the add-to-shelf feedback tagged "novel"; when added is true, run does
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;

public class ActionBarShelfRunnable implements Runnable {

    public final NovelAddToBookShelfActionBarView view;
    public final boolean added;

    public ActionBarShelfRunnable(NovelAddToBookShelfActionBarView view, boolean added) {
        this.view = view;
        this.added = added;
    }

    @Override
    public void run() {
        if (!added) {
            view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
            BookShelfDialogHelper.showAddToShelfFeedback(true, "novel", null, null, null, null);
        }
    }
}
