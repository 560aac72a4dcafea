/*
 * Copies the reading position, path and source from a ReaderSession onto the shared ReaderManager
 * book, then passes that book to the voice controller when run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.text.TextUtils;

import novel.reader.core.model.BookInfo;

public class VoiceInfoUpdateTask implements Runnable {
    public final ReaderSession session;
    public VoiceInfoUpdateTask(ReaderSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        if (bookInfo != null) {
            // A negative index or an empty string leaves the book's current value as it was;
            // setBook still runs whenever a book exists.
            if(session.readIndex >=0)
            bookInfo.readIndex = session.readIndex;
            if(!TextUtils.isEmpty(session.bookPath))
            bookInfo.bookPath = session.bookPath;
            if(!TextUtils.isEmpty(session.pendingSource))
            bookInfo.source = session.pendingSource;
            VoiceBookController.getInstance().setBook(bookInfo);
        }
    }
}
