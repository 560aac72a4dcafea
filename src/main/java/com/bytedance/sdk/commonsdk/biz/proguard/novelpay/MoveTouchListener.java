/*
 * Consumes move events and lets every other touch action through.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.MotionEvent;
import android.view.View;

import novel.pay.preview.PayPreviewPanel;

public class MoveTouchListener implements View.OnTouchListener {
    /**
     * The panel argument is not stored and plays no part in the result.
     */
    public MoveTouchListener(PayPreviewPanel panel) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
