/*
 * Click handler that, for a book id above zero, calls markDeleted on the book's download record
 * and sends any pending FollowRequest. Every path ends with the dialog dismissed: a zero or
 * negative id, normal completion, and any exception thrown by these calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.FollowRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;

public class ShelfReadClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public ShelfReadClickListener(NovelPiratedDialogActivity novelPiratedDialogActivity) {
        this.activity = novelPiratedDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (NovelPiratedDialogActivity.getBookId(this.activity) <= 0L) {
                this.activity.dismissDialog();
                return;
            }
            BookDownloadDao.getInstance().markDeleted(NovelPiratedDialogActivity.getBookId(this.activity), true, false);
            // sPendingDialog is shared static state and may be null, in which case no request is
            // sent.
            FollowRequest followRequest = NovelHijackHandler.sPendingDialog;
            if (followRequest != null) {
                followRequest.send();
            }
            this.activity.dismissDialog();
        } catch (Exception unused) {
            this.activity.dismissDialog();
        }
    }
}
