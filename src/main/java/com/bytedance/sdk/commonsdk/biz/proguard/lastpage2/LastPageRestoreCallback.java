/*
 * Handles the result of the last-page data request: on code 0 with one BookInfo it parses that
 * book's comment info into the current reader and calls showLastPage with the reader's id again,
 * which is still subject to its 2000 ms throttle.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import novel.reader.core.model.BookInfo;
import app.reader.controller.ReaderPresenter;

public final class LastPageRestoreCallback implements TaskEventListener {

    @Override
    public void onEvent(int code, Object... data) {
        ReaderPresenter reader = ReaderHelper.getCurrentReader();
        if (reader == null) {
            return;
        }
        if (code == 0) {
            if (data != null && data.length == 1 && data[0] instanceof BookInfo) {
                BookInfo info = (BookInfo) data[0];

                reader.parseCommentInfo(info.book);

                //再次尝试显示最后一页
                LastPageHelper.showLastPage(reader.mReceiver);
            }
        }
    }
}
