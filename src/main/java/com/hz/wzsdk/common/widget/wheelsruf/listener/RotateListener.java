package com.hz.wzsdk.common.widget.wheelsruf.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of a WheelSurfView: the start button was tapped, each frame of the spin, and the slot
 * the spin stopped on.
 */
public interface RotateListener {
    void rotateBefore(ImageView needView);

    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int position, String des, long taskProcessId);
}
