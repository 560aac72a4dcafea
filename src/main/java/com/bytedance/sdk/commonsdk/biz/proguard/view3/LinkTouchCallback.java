/*
 * Lets a LinkTouchHandler report whether a down or up touch landed on a clickable span. It passes
 * along the text view and the raw event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import android.view.MotionEvent;
import android.widget.TextView;

public interface LinkTouchCallback {
    void onLinkTouched(TextView textView, MotionEvent motionEvent);

    void onNonLinkTouched(TextView textView, MotionEvent motionEvent);
}
