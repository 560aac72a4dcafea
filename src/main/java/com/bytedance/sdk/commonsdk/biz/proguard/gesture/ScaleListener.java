/*
 * Callback for one scale step, with its factor and focus point.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

public interface ScaleListener {

	void onScale(float scaleFactor, float focusX, float focusY);
}
