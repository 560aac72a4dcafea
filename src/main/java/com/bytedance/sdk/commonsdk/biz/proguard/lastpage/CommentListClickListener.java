/*
 * Click handler that opens the comment list page for the book. It passes the card holder's
 * getTimeMillis value as "gid" and "readover" as the source action.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

/**
 * intro: 跳转评论列表
 */
public class CommentListClickListener implements View.OnClickListener{

    public final CommentCardHolder cardHolder;

    public CommentListClickListener(CommentCardHolder holder) {
        this.cardHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when the holder has no context or when the value is zero.
        if (this.cardHolder.context != null) {
            long time = this.cardHolder.getTimeMillis();
            if (0 == time) {
                return;
            }
            Intent intent = new Intent(this.cardHolder.context, DiscoveryNovelCommentActivity.class);
            intent.putExtra("gid", time);
            intent.putExtra("fromaction", "readover");
            this.cardHolder.context.startActivity(intent);
        }
    }
}
