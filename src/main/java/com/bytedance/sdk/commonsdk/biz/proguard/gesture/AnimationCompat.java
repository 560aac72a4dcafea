/*
 * Posts a runnable to run on a view's next animation frame, using View.postOnAnimation, which
 * exists from API 16.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class AnimationCompat {
	private static final int MIN_API_LEVEL = 16;

	public static void postOnAnimation(View view, Runnable runnable) {
		postOnAnimationJellyBean(view, runnable);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void postOnAnimationJellyBean(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
