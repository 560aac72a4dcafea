package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.view.View;

public interface ViewTransformListener {

	void onViewTransform(View view, float x, float y);
}
