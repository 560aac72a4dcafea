package com.bytedance.sdk.commonsdk.biz.proguard.chapterend;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment.ChapterCommentController;

/**
 * Tap on the chapter-end comment card: opens the chapter's comment page through the card's
 * controller (made for the card's chapter when it has none), which reloads the card afterwards.
 */
public class CommentClickListener implements View.OnClickListener {
    public final NovelChapterEndCommentView view;

    public CommentClickListener(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChapterCommentController controller = NovelChapterEndCommentView.getCommentController(view);
        if (controller == null) {
            controller = new ChapterCommentController(NovelChapterEndCommentView.getChapterId(view));
            view.commentController = controller;
        }
        controller.openCommentPage(view, view.listUrl);
    }
}
