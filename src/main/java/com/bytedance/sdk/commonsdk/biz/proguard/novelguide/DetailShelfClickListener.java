/*
 * Handles a click in the guide activity: it reports a "detail" click event only when the book is
 * not in the shelf, then closes the activity in every case.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class DetailShelfClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    /**
     * When false, the click skips the report and only finishes the activity.
     */
    public final boolean notInShelf;
    public final String bookId;

    public DetailShelfClickListener(NovelFloatGuideActivity activity, boolean notInShelf, String bookId) {
        this.activity = activity;
        this.notInShelf = notInShelf;
        this.bookId = bookId;
    }

    @Override
    public void onClick(View v) {
        if (notInShelf) {
            NovelUtils.reportEvent("novel", "click", "detail", "addedtoshelf_no", null, bookId, null);
        }

        activity.finish();
    }
}
