/*
 * Dialog button handler that passes its activity and book to onSkipAddToShelf and then logs a
 * click event with the book's gid for declining to add it to the shelf.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

public class ShelfClickListener implements DialogInterface.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo bookInfo;

    public ShelfClickListener(NovelPiratedDialogActivity activity, BookInfo bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs before the event is reported, so if it throws, no event is logged.
        NovelPiratedDialogActivity.onSkipAddToShelf(this.activity, this.bookInfo);
        NovelUtils.reportEvent("novel_hijack", "click", "reader_close_popup", "addedtoshelf_no", null, this.bookInfo.gid, null);
    }
}
