/*
 * Sends clicks to the static DiscoveryNovelWriteCommentActivity.onCommentClick with the activity
 * captured at construction, so each listener stays bound to one activity instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentClickListener implements View.OnClickListener {
    public final DiscoveryNovelWriteCommentActivity activity;

    public CommentClickListener(DiscoveryNovelWriteCommentActivity commentActivity) {
        activity = commentActivity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelWriteCommentActivity.onCommentClick(activity);
    }
}
