package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.MotionEvent;
import android.view.View;

import novel.pay.preview.PayPreviewPanel;

public class MoveTouchListener implements View.OnTouchListener {

    public MoveTouchListener(PayPreviewPanel panel) {
    }

    // consumes move events only
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 2 is ACTION_MOVE. Returning true keeps moves from the view; other actions pass
        // through.
        if (event.getAction() == 2) {
            return true;
        }
        return false;
    }
}
