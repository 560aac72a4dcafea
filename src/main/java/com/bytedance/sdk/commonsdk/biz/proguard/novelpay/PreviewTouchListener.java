/*
 * Consumes only move touches on the view it is attached to, so down, up and other actions fall
 * through to the view's normal handling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.MotionEvent;
import android.view.View;

import novel.pay.preview.PayPreviewPanel;

public class PreviewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // consume move events only (MotionEvent.ACTION_MOVE)
        return motionEvent.getAction() == 2;
    }

    public PreviewTouchListener(PayPreviewPanel panel) {
    }
}
