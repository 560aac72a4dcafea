/*
 * Controls a floating view added through WindowManager, using the inherited floatState to track
 * whether it is not added, shown, HINDED or REMOVED; REMOVED is final. show() adds or restores the
 * view, hide() shrinks it to zero size, makes it invisible and parks it at hideY while saving its
 * y, and remove() takes it out. The position setters change the inherited layout params and push
 * them at once only while the view is shown.
 */
package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;

public abstract class BaseWindow extends TouchWindow {


    /**
     * 隐藏时窗口的 y 坐标
     */
    private int hideY = -500;
    /**
     * Holds the y from the last setPosition call; show() applies it when adding the view, but only
     * if it is above zero.
     */
    private int firstY;
    /**
     * 隐藏前窗口的 y 坐标
     */
    private int shownY;

    public BaseWindow(Activity activity) {
        super(activity);
    }

    public void hide() {
        if (this.floatState == FloatState.REMOVED) {
            return;
        }
        if (this.mFloatView == null || !this.mFloatView.isAttachedToWindow()) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = this.mFloatView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            params.width = 0;
            params.height = 0;
            this.mFloatView.setLayoutParams(params);
            this.mFloatView.setVisibility(View.INVISIBLE);
            this.floatState = FloatState.HINDED;
            // y is saved only when it is not already hideY, so a second hide() keeps the real
            // position. For example, y 300 gives shownY 300 and y -500; hiding again leaves shownY
            // at 300.
            if (this.mLayoutParams.y != hideY) {
                this.shownY = this.mLayoutParams.y;
            }
            this.mLayoutParams.y = hideY;
            this.mWindowManager.updateViewLayout(this.mFloatView, this.mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove() {
        if (this.floatState == FloatState.REMOVED) {
            return;
        }
        try {
            // Only a HINDED or SHOWN view has been added. A window that was never added is just
            // marked removed, and after this show() and hide() return at once.
            if (this.floatState == FloatState.HINDED || this.floatState == FloatState.SHOWN) {
                this.mWindowManager.removeViewImmediate(mFloatView);
            }
            this.floatState = FloatState.REMOVED;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPosition(int x, int y) {
        // firstY is recorded before the null checks, so a position set before the view exists
        // still reaches show().
        this.firstY = y;
        if (mLayoutParams == null || mWindowManager == null || mFloatView == null) {
            return;
        }
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        if (floatState == FloatState.SHOWN) {
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    public void setPositionBottom(int x, int y) {
        if (mLayoutParams == null || mWindowManager == null || mFloatView == null) {
            return;
        }
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        // This replaces any earlier gravity, and with BOTTOM the y offset counts from the bottom
        // edge. firstY is not updated here, so a positive firstY overrides y when show() re-adds
        // the view.
        mLayoutParams.gravity = Gravity.BOTTOM;
        if (floatState == FloatState.SHOWN) {
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }


    public synchronized void show() {
        if (this.floatState == FloatState.REMOVED) {
            return;
        }
        // A view that was never added, or has since been detached, is added again; otherwise the
        // attached window is only made visible and laid out again.
        if (this.floatState == FloatState.NOT_ADDED || !mFloatView.isAttachedToWindow()) {
            try {
                if (this.floatState == FloatState.REMOVED || mWindowManager == null || mFloatView == null || mLayoutParams == null) {
                    return;
                }

                if (this.firstY > 0) {
                    this.mLayoutParams.y = this.firstY;
                }
                mWindowManager.addView(this.mFloatView, this.mLayoutParams);
                this.mFloatView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = this.mFloatView.getLayoutParams();
                // WRAP_CONTENT undoes the 0 by 0 size that hide() sets.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.mFloatView.setLayoutParams(params);
                // The state changes only after addView succeeds, so a failed add leaves the state
                // as it was and the next show() tries again.
                this.floatState = FloatState.SHOWN;
            } catch (Exception e) {
                SdkLog.e("ball show " + e.toString());
            }
            return;
        }
        if (mFloatView != null) {
            this.floatState = FloatState.SHOWN;
            mFloatView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = this.mFloatView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFloatView.setLayoutParams(params);
            // Moves the view from the parked hideY back to the y saved by hide().
            if (mLayoutParams.y == hideY) {
                mLayoutParams.y = shownY;
            }
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    public int getHeight() {
        return this.mFloatView.getHeight();
    }

    public int getWidth() {
        return this.mFloatView.getWidth();
    }

    public boolean isRemoved() {
        return this.floatState == FloatState.REMOVED;

    }

    public boolean isShown() {
        return this.floatState == FloatState.SHOWN;
    }


    public void setDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

}
