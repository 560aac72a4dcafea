/*
 * Turns a sequence of MotionEvents into a tap on a widget. It records the down point and flags
 * movement once the finger drifts 15 px or more on either axis. On ACTION_UP it calls the callback
 * only if there was no such movement and the up point is still within range. It returns false only
 * for an up that follows movement, and true for every other event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timer;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.g.c;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.TouchTapCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.WidgetData;

public class TapGestureDetector {
    private Context context;
    private WidgetData widgetData;
    private float downX;
    private float downY;
    /**
     * Carried across events of one gesture; cancel and a moved up reset it so the next gesture
     * starts clean.
     */
    private boolean moved;

    public TapGestureDetector(Context context, WidgetData widgetData) {
        this.context = context;
        this.widgetData = widgetData;
    }

    public boolean onTouchEvent(TouchTapCallback callback, c component, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Example: down at (100,100), a move to (114,100) keeps the tap, while (115,100)
                // marks it as moved.
                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    // Returning false reports the dragged gesture as not consumed, and no callback
                    // fires.
                    return false;
                }
                float upX = event.getX();
                float upY = event.getY();
                // a tap only counts while the finger stayed within 15px of the down point
                if (Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    break;
                }
                if (callback != null) {
                    callback.onTrigger(widgetData, component, component);
                }
                break;
        }
        return true;
    }
}
