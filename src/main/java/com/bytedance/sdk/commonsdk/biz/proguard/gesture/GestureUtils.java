package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.view.MotionEvent;

/**
 * Small helpers for reading multi-touch events.
 */
final class GestureUtils {
	private GestureUtils() {
	}

	/** The index of the pointer an ACTION_POINTER_DOWN/UP action refers to. */
	static int getPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
