/*
 * Click handler that opens the write-comment screen from the comment list, forwarding the book id
 * from the current intent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class OpenWriteCommentListener implements View.OnClickListener {
    public final DiscoveryNovelCommentActivity activity;

    public OpenWriteCommentListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, DiscoveryNovelWriteCommentActivity.class);
        // The gid extra is copied as a long. If the current intent has none, -1 is sent.
        intent.putExtra("gid", this.activity.getIntent().getLongExtra("gid", -1L));
        // Request code 0 identifies this launch when the result comes back to the comment
        // activity.
        this.activity.startActivityForResult(intent, 0);
    }
}
