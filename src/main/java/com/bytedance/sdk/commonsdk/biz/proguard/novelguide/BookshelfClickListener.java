/*
 * Click handler that queues a launch of the home screen on the bookshelf tab, logs a detail click
 * when the book was already on the shelf, and closes the float-guide activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class BookshelfClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String bookId;

    public BookshelfClickListener(NovelFloatGuideActivity novelFloatGuideActivity, boolean z, String str) {
        this.activity = novelFloatGuideActivity;
        this.addedToShelf = z;
        this.bookId = str;
    }

    @Override
    public void onClick(View view) {
        // The launch is posted with a 100 ms delay, so finish() below is called before it runs; it
        // is built from the app context, not the activity that is closing.
        NovelUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
            }
        }, 100L);
        // The event is reported only when the flag given to the constructor is true, and bookId is
        // passed as one of its arguments.
        if (this.addedToShelf) {
            NovelUtils.reportEvent("novel", "click", "detail", "addedtoshelf_yes", null, this.bookId, null);
        }
        this.activity.finish();
    }
}
