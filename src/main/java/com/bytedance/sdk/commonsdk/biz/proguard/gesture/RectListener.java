/*
 * Callback that receives a changed rectangle as a RectF.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.graphics.RectF;

public interface RectListener {

	void onRectChanged(RectF rectF);
}
