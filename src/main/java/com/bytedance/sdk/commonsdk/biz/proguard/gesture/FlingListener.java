/*
 * Callback for a fling, given two touch events and per-axis velocities.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.view.MotionEvent;

public interface FlingListener {

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
