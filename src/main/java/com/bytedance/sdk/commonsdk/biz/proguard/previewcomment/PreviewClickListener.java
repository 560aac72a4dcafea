package com.bytedance.sdk.commonsdk.biz.proguard.previewcomment;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment.ChapterCommentController;

/**
 * Tap on the pay preview's comment entry: opens the chapter's comment page through the entry's
 * listener; without a listener the tap does nothing.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final NovelPayPreviewCommentView view;

    public PreviewClickListener(NovelPayPreviewCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChapterCommentController listener = NovelPayPreviewCommentView.getPreviewListener(view);
        if (listener != null) {
            listener.openCommentPage(view, view.listUrl);
        }
    }
}
