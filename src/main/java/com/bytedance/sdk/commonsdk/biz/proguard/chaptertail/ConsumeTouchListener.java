/*
 * Consumes every touch on the view it is set on, because returning true keeps that view's own
 * onTouchEvent from running.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
