/*
 * Runnable that hides the comment activity's declaration view and then sets invisible a dialog
 * that DebugLogger builds for the activity from the stored message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class CommentViewUpdater implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String message;

    public CommentViewUpdater(DiscoveryNovelWriteCommentActivity activity2, String message2) {
        this.activity = activity2;
        this.message = message2;
    }

    @Override
    public void run() {
        DiscoveryNovelWriteCommentActivity.getDeclarationView(this.activity).setVisibility(View.GONE);
        DebugLogger.createDialog(this.activity, this.message).setVisible(false);
    }
}
