/*
 * Passes each touch event on a view to a GestureDetector. The event is consumed only when the
 * detector handles it; otherwise false lets the view's own touch handling run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(BdActionBar actionBar, GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.detector.onTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }
}
