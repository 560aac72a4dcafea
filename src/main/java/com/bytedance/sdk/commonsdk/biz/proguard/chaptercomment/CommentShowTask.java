/*
 * Runnable that showComment posts to the UI thread to put one chapter comment into the target
 * view. What it does depends on the view type. A chapter-end comment view gets the whole comment,
 * and the reader session is told that a comment was shown. A pay-preview comment view only updates
 * its count text. Any other view is left unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;
import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class CommentShowTask implements Runnable {
	public final ChapterComment chapterComment;
	public final View targetView;

	@Override
	public void run() {
		// Comments with null or empty text are never shown.
		if (chapterComment == null || TextUtils.isEmpty(chapterComment.text)) {
			return;
		}
		if (targetView instanceof NovelChapterEndCommentView) {
			((NovelChapterEndCommentView) targetView).setData(chapterComment);
			ReaderSession.getInstance(AppHelper.getAppContext()).notifyCommentShown();
		} else if (targetView instanceof NovelPayPreviewCommentView) {
			((NovelPayPreviewCommentView) targetView).updateCountText(chapterComment);
		}
	}

	public CommentShowTask(ChapterCommentController promise, ChapterComment chapterComment, View view) {
		this.chapterComment = chapterComment;
		this.targetView = view;
	}
}
