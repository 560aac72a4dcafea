/*
 * Handles the result of posting a comment from the write-comment screen. On success it takes the
 * first returned item, puts the typed text into it and opens it as a comment. A null or empty
 * result, or an error, shows the network error string instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ItemGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResultCallback;
import com.example.novelaarmerge.R;

import app.reader.model.ChapterItem;

public class CommentPostCallback
    implements ApiResultCallback<ItemGroup> {
    public final DiscoveryNovelWriteCommentActivity activity;
    /**
     * Text captured at construction and written into the first result item.
     */
    public final String content;

    @Override
    public void onResult(ItemGroup itemGroup) {
        // A null group and an empty item list get the same error message as onError.
        if (itemGroup == null || itemGroup.items.size() <= 0) {
            DiscoveryNovelWriteCommentActivity activity2 = this.activity;
            DiscoveryNovelWriteCommentActivity.showError(activity2, activity2.getString(R.string.novel_net_error));
            return;
        }
        ChapterItem chapterItem = itemGroup.items.get(0);
        // The returned item's content is overwritten with the entered text before it is opened.
        chapterItem.content = this.content;
        DiscoveryNovelWriteCommentActivity.openComment(this.activity, chapterItem);
    }

    @Override
    public void onError() {
        DiscoveryNovelWriteCommentActivity activity2 = this.activity;
        DiscoveryNovelWriteCommentActivity.showError(activity2, activity2.getString(R.string.novel_net_error));
    }

    public CommentPostCallback(DiscoveryNovelWriteCommentActivity activity2, String str) {
        this.activity = activity2;
        this.content = str;
    }
}
