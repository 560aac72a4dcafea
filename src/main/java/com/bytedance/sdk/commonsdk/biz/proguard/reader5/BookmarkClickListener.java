/*
 * Handles a click on a failed-page entry identified by a position and a text. The listener reaches
 * the failed-page view through the enclosing widget. When the session bridge, the presenter, the
 * book info and the task info are all available, it reports them through the bridge. The report
 * key is always recorded and the report button refreshed, whether or not a report was sent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;

/**
 * 点击后上报当前书籍信息，并记录与刷新举报项。
 */
public class BookmarkClickListener implements View.OnClickListener {

    public final ZLAndroidWidget$1 owner;
    public final int position;
    public final String bookmarkText;

    public BookmarkClickListener(ZLAndroidWidget$1 owner, int position, String str) {
        this.owner = owner;
        this.position = position;
        this.bookmarkText = str;
    }

    @Override
    public void onClick(View v) {
        FailedPageView failedPageView = ZLAndroidWidget.getFailedPageView(this.owner.this$0);
        int i = this.position;
        String str = this.bookmarkText;
        // failedPageView is dereferenced without a check; its context selects the session whose
        // callback receives the report.
        AdBridge bridge = ReaderSession.getSession(failedPageView.context).readerCallback;
        if (bridge != null) {
            ReaderPresenter holder = (ReaderPresenter) ReaderHolder.presenter;
            if (holder != null) {
                BookInfo novelInfo = null;
                Book book = holder.currentBook;
                if (book != null) {
                    novelInfo = book.createBookInfo();
                }
                TaskInfo taskInfo = holder.getCurrentTaskInfo();
                // A null current book leaves novelInfo null, so nothing is reported and only the
                // local record below happens.
                if (novelInfo != null && taskInfo != null) {
                    bridge.reportBookmark(novelInfo, taskInfo);
                }
            }
        }
        failedPageView.reportedSites.add(FailedPageView.buildReportKey(i, str));
        failedPageView.updateReportButton(i, str);
    }
}
