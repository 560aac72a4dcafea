/*
 * Sink that openCommentPage registers for the SdkComponentStub event. When the event arrives, it
 * unregisters the controller from CacheFactory and only then calls loadComments to reload comments
 * into the stored view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class CommentLoadCallback implements Sink {
	public final ChapterCommentController controller;
	public final View view;

	public CommentLoadCallback(ChapterCommentController controller, View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onResult(Object event) {
		SdkComponentStub component = (SdkComponentStub) event;
		CacheFactory.getInstance().unregister(controller);
		controller.loadComments(this.view);
	}
}
