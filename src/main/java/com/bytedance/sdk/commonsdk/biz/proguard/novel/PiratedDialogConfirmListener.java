/*
 * Handles the dialog's confirm button: every path ends in finishDialog, but when a novel detail
 * exists, NovelShelfManager.updateBookStatus returns true and the follow flag is "1", it first
 * sends the pending follow request held in NovelHijackHandler.sPendingDialog and shows
 * add-to-shelf feedback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.FollowRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;

import app.novel.shelf.NovelShelfManager;

public class PiratedDialogConfirmListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedDialogConfirmListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NovelPiratedDialogActivity.getNovelDetail(this.activity) == null) {
            this.activity.finishDialog();
        } else if (NovelShelfManager.getInstance(this.activity).updateBookStatus(NovelPiratedDialogActivity.getNovelDetail(this.activity)) && NovelPiratedDialogActivity.getFollowFlag(this.activity).equals("1")) {
            FollowRequest followRequest = NovelHijackHandler.sPendingDialog;
            if (followRequest != null) {
                followRequest.send();
            }
            this.activity.finishDialog();
            // The feedback is tagged "novel_hijack" or "novel_encode" according to isHijack, and
            // the book id becomes a string through concatenation with an empty string.
            BookShelfDialogHelper.showAddToShelfFeedback(false, NovelPiratedDialogActivity.isHijack(this.activity) ? "novel_hijack" : "novel_encode", "detail", null, "" + NovelPiratedDialogActivity.getBookId(this.activity), null);
        } else {
            this.activity.finishDialog();
        }
    }
}
