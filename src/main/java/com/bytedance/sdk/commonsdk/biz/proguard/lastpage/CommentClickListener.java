/*
 * Click handler that opens the web comment activity for a comment list, passing the list model's
 * listCommand as the start URL extra. The holder's context is read at click time, and nothing is
 * launched while it is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class CommentClickListener implements View.OnClickListener {

    public final CommentCardHolder host;
    public final CommentListModel listModel;

    public CommentClickListener(CommentCardHolder host, CommentListModel listModel) {
        this.host = host;
        this.listModel = listModel;
    }

    @Override
    public void onClick(View v) {
        if (host.context != null) {
            Intent intent = new Intent(host.context, DiscoveryNovelWebCommentActivity.class);
            intent.putExtra("bdsb_light_start_url", listModel.listCommand);
            // Logs the target only when the DEBUG flag is set.
            if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.DEBUG) Log.d("commentsLayoutManager", com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper.createBuilder("lastpage jump h5 comment url: ").append(listModel.listCommand).toString());
            host.context.startActivity(intent);
        }
    }
}
