/*
 * Takes the result of the request sent by ChapterCommentController.loadComments and passes its
 * comment to showComment, together with the view captured when the request was made. A null result
 * and a cancellation both do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class CommentDataCallback implements ResultCallback {
	public final ChapterCommentController controller;
	public final View targetView;

	public CommentDataCallback(ChapterCommentController promise, View view) {
		this.controller = promise;
		this.targetView = view;
	}

	@Override
	public void onResult(Object pageData) {
		AdCollection ad = (AdCollection) pageData;
		if (ad != null) {
			controller.showComment(targetView, ad.getAdInfo());
		}
	}

	@Override
	public void onCancel() {
	}
}
