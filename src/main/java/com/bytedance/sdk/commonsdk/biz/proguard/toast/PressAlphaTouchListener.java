/*
 * Touch listener for press feedback: finger down dims the view to 0.2 alpha, any other action
 * except a move restores full opacity, and every event is returned unconsumed so click listeners
 * still run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float alpha = 1.0f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                return false;
            }

            case MotionEvent.ACTION_DOWN: {
                float alpha01 = 0.2f;
                alpha = alpha01;
            }
        }

        v.setAlpha(alpha);
        return false;
    }
}
