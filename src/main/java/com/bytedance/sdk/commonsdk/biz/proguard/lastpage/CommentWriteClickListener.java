/*
 * Click handler that opens the write-comment page and passes the card holder's timeText as the
 * "gid" extra; nothing happens when the holder has no context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

/**
 * intro: 打开撰写书评页
 */
public class CommentWriteClickListener implements View.OnClickListener{

    public final CommentCardHolder cardHolder;

    public CommentWriteClickListener(CommentCardHolder holder) {
        this.cardHolder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = this.cardHolder.context;
        if (context != null) {
            Intent intent = new Intent(context, DiscoveryNovelWriteCommentActivity.class);
            intent.putExtra("gid", this.cardHolder.timeText);
            this.cardHolder.context.startActivity(intent);
        }
    }
}
