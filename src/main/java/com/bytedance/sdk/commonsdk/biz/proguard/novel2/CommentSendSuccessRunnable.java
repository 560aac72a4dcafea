/*
 * Closes the comment-writing screen once a comment has been sent. It shows a success toast, hides
 * the screen's loading view, then hands the sent ChapterModel back to the caller as an OK result
 * and finishes. It touches views, so it must run on the UI thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import lib.novel.ui.comment.model.ChapterModel;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class CommentSendSuccessRunnable implements Runnable {

    @Override
    public void run() {
        DebugLogger.makeText(activity, activity.getResources().getString(R.string.novel_comment_send_suc)).show(false);
        DiscoveryNovelWriteCommentActivity.getLoadingView(activity).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("KEY_COMMENT_CONTENT", content);
        // setResult has to come before finish, or the caller does not receive the result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public CommentSendSuccessRunnable(DiscoveryNovelWriteCommentActivity activity, ChapterModel content) {
        this.activity = activity;
        this.content = content;
    }

    public final DiscoveryNovelWriteCommentActivity activity;
    public final ChapterModel content;
}
