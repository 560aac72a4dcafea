/*
 * Touch listener that swallows every touch on the view it is attached to.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class TouchConsumer implements View.OnTouchListener {

    public TouchConsumer(FBReader fbReader) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so the view's own onTouchEvent, and with it
        // its clicks, never runs.
        return true;
    }
}
