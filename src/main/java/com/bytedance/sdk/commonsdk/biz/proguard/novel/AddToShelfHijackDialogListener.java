/*
 * Does the same add-to-shelf action as the view-based listener, but as a DialogInterface button
 * listener: the button adds the book via NovelPiratedDialogActivity.addToShelf and reports a
 * "novel_hijack" click event with the book id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

public class AddToShelfHijackDialogListener implements DialogInterface.OnClickListener {
    public final BookInfo bookInfo;
    public final NovelPiratedDialogActivity activity;

    public AddToShelfHijackDialogListener(NovelPiratedDialogActivity activity, BookInfo bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the result is the same whichever dialog button this
        // listener is attached to.
        NovelPiratedDialogActivity.addToShelf(this.activity, this.bookInfo);
        NovelUtils.reportEvent("novel_hijack", "click", "reader_close_popup", "addedtoshelf_yes", null, this.bookInfo.bookId, null);
    }
}
