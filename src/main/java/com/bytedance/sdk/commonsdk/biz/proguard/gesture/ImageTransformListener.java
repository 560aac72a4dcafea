/*
 * Callback that reports an ImageView transform with x and y values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.widget.ImageView;

public interface ImageTransformListener {

	void onImageTransform(ImageView view, float x, float y);
}
