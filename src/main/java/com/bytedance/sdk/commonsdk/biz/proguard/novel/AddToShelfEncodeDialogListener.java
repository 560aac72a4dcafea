/*
 * Handles a click on a view in the pirated-site dialog by adding the held book to the shelf
 * through NovelPiratedDialogActivity.addToShelf and then reporting a "novel_encode" click event
 * that carries the book's id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

public class AddToShelfEncodeDialogListener implements View.OnClickListener {
    public final BookInfo bookInfo;
    public final NovelPiratedDialogActivity activity;

    public AddToShelfEncodeDialogListener(NovelPiratedDialogActivity activity, BookInfo bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View view) {
        NovelPiratedDialogActivity.addToShelf(this.activity, this.bookInfo);
        // bookInfo must be non-null here, since its bookId is read for the event.
        NovelUtils.reportEvent("novel_encode", "click", "reader_close_popup", "addedtoshelf_yes", null, this.bookInfo.bookId, null);
    }
}
