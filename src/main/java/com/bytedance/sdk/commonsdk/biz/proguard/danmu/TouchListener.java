package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the empty place holder above the danmu input: a tap there closes the dialog as the
 * back key does.
 */
public class TouchListener implements View.OnTouchListener {
    public final DanmuInputDialog dialog;

    public TouchListener(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.onBackPressed();
        }
        return true;
    }
}
