/*
 * Returns the owner's pending-scroll flag, so touches are consumed while a scroll is pending and
 * pass through otherwise.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.MotionEvent;
import android.view.View;

public class FlagTouchListener implements View.OnTouchListener{

    public FlagTouchListener(ListScrollTracker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.pendingScroll;
    }

    public final ListScrollTracker owner;
}
