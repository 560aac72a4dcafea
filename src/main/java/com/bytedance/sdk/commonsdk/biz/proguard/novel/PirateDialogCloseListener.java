/*
 * Click handler for the dialog's close control. It passes the activity and book to the activity's
 * static handleClose, then reports a reader_close_popup click tagged addedtoshelf_no with the book
 * id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

public class PirateDialogCloseListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo bookInfo;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NovelPiratedDialogActivity.handleClose(this.activity, this.bookInfo);
        // bookInfo must be non-null here because its bookId is read.
        NovelUtils.reportEvent("novel_encode", "click", "reader_close_popup", "addedtoshelf_no", null, this.bookInfo.bookId, null);
    }

    public PirateDialogCloseListener(NovelPiratedDialogActivity novelPiratedDialogActivity, BookInfo books) {
        this.activity = novelPiratedDialogActivity;
        this.bookInfo = books;
    }
}
