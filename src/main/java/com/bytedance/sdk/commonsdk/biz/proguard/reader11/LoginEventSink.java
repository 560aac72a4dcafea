/*
 * Receives the result of a login event for one book and logs it. The context, book id, title and
 * chapter id set given to the constructor are stored in fields, and onResult does not read them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

import java.util.Set;

public final class LoginEventSink implements Sink {

    public final Context context;
    public final String bookId;
    public final String title;
    public final Set chapterIds;

    public LoginEventSink(Context context, String bookId, String authorName, Set chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.title = authorName;
        this.chapterIds = chapterId;
    }

    @Override
    public void onResult(Object obj) {
        AbstractBookShelfItem mAccountBook = (AbstractBookShelfItem) obj;
        NovelLog.logDebug(NovelUtility.TAG, "onLoginEvent");
        // A null item ends the call after the first log line. Otherwise the item is logged as
        // well.
        if (mAccountBook == null) {
            return;
        }
        NovelLog.logDebug(NovelUtility.TAG, "onLoginEvent: " + mAccountBook);
    }

}
