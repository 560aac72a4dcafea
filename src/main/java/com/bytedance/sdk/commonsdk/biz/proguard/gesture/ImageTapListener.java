/*
 * Callback that receives the ImageView that was tapped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.widget.ImageView;

public interface ImageTapListener {

	void onImageTap(ImageView view);
}
