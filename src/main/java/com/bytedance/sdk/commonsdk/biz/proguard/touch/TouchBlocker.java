package com.bytedance.sdk.commonsdk.biz.proguard.touch;

import android.view.MotionEvent;
import android.view.View;

/** A touch listener that consumes every touch, so the view it is set on does not react. */
public class TouchBlocker implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
