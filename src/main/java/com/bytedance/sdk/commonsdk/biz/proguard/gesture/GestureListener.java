/*
 * Receives the drag, fling and scale callbacks that TransformGestureDetector produces from touch
 * events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

interface GestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
