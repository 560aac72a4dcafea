/*
 * Callback for one drag step, given as horizontal and vertical offsets.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

public interface DragListener {

	void onDrag(float dx, float dy);
}
