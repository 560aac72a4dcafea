/*
 * Dims a view while it is pressed and restores full opacity afterwards. On down, alpha becomes 0.5
 * in night mode or 0.2 otherwise. Move leaves it unchanged. Any other action, such as up, cancel
 * or a pointer event, resets alpha to 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/**
 * 用于设置view的透明度
 */
public class ViewAlphaTouchListener implements View.OnTouchListener {

    /**
     * When null, the touched view itself is dimmed; when set, touches on one view dim this one
     * instead.
     */
    public View targetView;

    public ViewAlphaTouchListener() {
    }

    public ViewAlphaTouchListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (targetView == null) {
                    v.setAlpha(NightModeHelper.isNightMode() ? 0.5f : 0.2f);
                } else {
                    targetView.setAlpha(NightModeHelper.isNightMode() ? 0.5f : 0.2f);
                }
                break;
            // Move is ignored so the dim lasts while the finger slides.
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                if (targetView == null) {
                    v.setAlpha(1f);
                } else {
                    targetView.setAlpha(1f);
                }
                break;
        }

        // Never consumes the event, so the view's own touch and click handling still run.
        return false;
    }
}
