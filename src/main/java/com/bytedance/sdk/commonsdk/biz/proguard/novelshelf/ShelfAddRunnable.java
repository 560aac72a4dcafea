/*
 * A deferred update for the add-to-shelf view. When added is false, it re-applies the view's
 * current book and shows the "novel" add-to-shelf feedback; when added is true, run does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;

public class ShelfAddRunnable implements Runnable {

    public final NovelAddToBookShelfView view;
    public final boolean added;

    public ShelfAddRunnable(NovelAddToBookShelfView view, boolean added) {
        this.view = view;
        this.added = added;
    }

    @Override
    public void run() {
        if (!added) {
            view.setBook(NovelAddToBookShelfView.getBook(view));
            BookShelfDialogHelper.showAddToShelfFeedback(true, "novel", null, null, null, null);
        }
    }
}
