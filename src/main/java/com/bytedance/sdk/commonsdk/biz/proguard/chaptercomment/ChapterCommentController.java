/*
 * Fetches the comment for one chapter and shows it in a reader view. loadComments sends a
 * CommentListRequest built from the chapter id, a prefix of it and any position keys found for it.
 * CommentDataCallback passes the result to showComment, which posts a CommentShowTask to the UI
 * thread. openCommentPage opens the given URL, reports a click event and registers a
 * CommentLoadCallback so that comments load again into the same view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterid.CidUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.novel3.CommentListRequest;

import java.util.List;

public class ChapterCommentController {
	/**
	 * Key for the lookup and the request; when it is null or empty, loadComments sends nothing.
	 */
	public String chapterId;

	public ChapterCommentController(String str) {
		this.chapterId = str;
	}

	public void loadComments(View view) {
		if (!TextUtils.isEmpty(this.chapterId)) {
			AdCollection positionKeys = AnimationParser.lookup(this.chapterId);
			// Position keys are optional: a failed lookup sends the request with a null list
			// instead of skipping it.
			List list = positionKeys != null ? positionKeys.positionKeys : null;
			String token = CidUtils.extractPrefix(this.chapterId);
			BaseRequest promise = new CommentListRequest(token, this.chapterId, list);
			promise.callback = new CommentDataCallback(this, view);
			promise.execute();
		}
	}

	/**
	 * A null view drops the comment without posting any UI work.
	 */
	public final void showComment(View view, ChapterComment chapterComment) {
		if (view != null) {
			NovelUtils.runOnUiThread(new CommentShowTask(this, chapterComment, view));
		}
	}

	public void openCommentPage(View view, String commentsUrl) {
		NovelAdUtils.openExternalUrl(commentsUrl);
		NovelUtils.reportEvent("novel", "click", "readpage", "chapterscomment");
		// After the page opens, waits for the SdkComponentStub event (the reader posts it when it
		// resumes) to reload comments into the same view.
		NovelUtils.putWithSink(this, SdkComponentStub.class, new CommentLoadCallback(this, view));
	}

	public void register() {
		CacheFactory.getInstance().unregister(this);
	}
}
