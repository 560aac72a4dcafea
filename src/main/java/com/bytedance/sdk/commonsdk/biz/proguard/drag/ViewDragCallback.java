/*
 * Callback hooks for a view drag helper: subclasses must supply capture, vertical clamping,
 * position-change and release handling, while every other hook has a do-nothing or zero default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drag;

import android.view.View;

public abstract class ViewDragCallback {
    /**
     * Returns index unchanged, so children keep their natural order unless a subclass overrides
     * this.
     */
    public int getOrderedChildIndex(int index) {
        return index;
    }

    public void onViewDragStateChanged(int state) {
    }

    public abstract void onViewPositionChanged(View view, int i, int i2, int i3, int i4);

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    /**
     * No edge is ever locked by default.
     */
    public boolean onEdgeLocked(int edgeFlags) {
        return false;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange(View child) {
        return 0;
    }

    /**
     * Returning 0 pins the child's left edge at 0 whatever left and dx ask for, so horizontal
     * dragging needs an override.
     */
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    public abstract int clampViewPositionVertical(View view, int i, int i2);

    public abstract boolean tryCaptureView(View view, int i);
}
