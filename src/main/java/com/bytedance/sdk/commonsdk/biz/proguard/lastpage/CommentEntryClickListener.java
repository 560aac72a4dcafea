/*
 * Click handler that opens a comment page for the book identified by the container's getTimeMillis
 * value. It opens the web comment page for list type "2" and the write-comment page otherwise.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentEntryClickListener implements View.OnClickListener{

    public final CommentListModel model;
    public final AnimatedRecommendHolder container;

    public CommentEntryClickListener(AnimatedRecommendHolder holder, CommentListModel listModel) {
        this.container = holder;
        this.model = listModel;
    }

    @Override
    public void onClick(View v) {
        long gid = this.container.getTimeMillis();
        // A zero value ends the click with nothing opened, and a null container context does the
        // same.
        if (0 == gid) {
            return;
        }
        if (this.container.context != null) {
            // A null or empty type goes to the write-comment branch, as does any value other than
            // "2".
            if (!TextUtils.isEmpty(this.model.type) && this.model.type.equals("2")) {
                Intent intent = new Intent(this.container.context, DiscoveryNovelWebCommentActivity.class);
                intent.putExtra("bdsb_light_start_url", this.model.infoCommand);
                this.container.context.startActivity(intent);
            } else {
                Intent intent = new Intent(this.container.context, DiscoveryNovelWriteCommentActivity.class);
                intent.putExtra("gid", gid);
                this.container.context.startActivity(intent);
            }
        }
    }
}
