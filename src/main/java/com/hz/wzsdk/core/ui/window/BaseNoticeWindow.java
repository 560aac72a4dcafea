/*
 * Shows a notice window added straight to the activity's WindowManager near the top of the screen;
 * it slides down on show and back up on remove. floatState tracks its life: NOT_ADDED until the
 * first show adds the view, SHOWN or HIDDEN while attached, and REMOVED once removal begins, after
 * which show and further removal do nothing. Subclasses supply the layout and find their views in
 * initView, which the constructor calls after inflating, so the layout params exist before any
 * show. A vertical swipe, or the timer that show starts when autoCloseTime is positive, fires the
 * DismissListener and then removes the window.
 */
package com.hz.wzsdk.core.ui.window;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.hz.lib.xutil.display.DensityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.base.window.MvpWindow;
import com.hz.wzsdk.common.utils.RxTimerUtils;

public abstract class BaseNoticeWindow extends MvpWindow {

    /**
     * Margins are in dp and are converted to pixels with DensityUtils each time they are read.
     */
    private int leftMargin = 11, rightMargin = 11, topMargin = 16;

    protected WindowManager.LayoutParams mLayoutParams;
    protected WindowManager mWindowManager;
    protected View mContentView;
    protected FloatState floatState = FloatState.NOT_ADDED;

    private RxTimerUtils closeTimer;
    private long autoCloseTime;

    private float downY;
    private float preY;

    private DismissListener mListener;

    public interface DismissListener {
        void onDismiss();
    }

    public enum FloatState {
        NOT_ADDED,
        SHOWN,
        HIDDEN,
        REMOVED,
    }

    public BaseNoticeWindow(Activity activity, long autoCloseTime) {
        super(activity);
        this.autoCloseTime = autoCloseTime;
        mContentView = LayoutInflater.from(mActivity.get()).inflate(getLayout(), null);
        mWindowManager = (WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE);
        cancelCloseTimer();
        closeTimer = RxTimerUtils.get();
        mContentView.setClickable(true);
        // A release at least 50 px above or below the press point counts as a swipe and dismisses.
        // A shorter move returns false, so the view's own click handling still runs. For example,
        // pressing at 300 and releasing at 240 gives |−60| = 60, which dismisses.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = preY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float moveY = (int) motionEvent.getRawY() - downY;
                        if (Math.abs(moveY) < 50) {
                            return false;
                        }
                        if (mListener != null) mListener.onDismiss();
                        remove();
                        return true;
                }

                return false;
            }
        });
        initView();
    }

    protected abstract int getLayout();

    private void initLayoutParams() {
        // Width is the screen width minus both side margins; for example, 1080 px with 11 dp on
        // each side at density 3 gives 1080 − 33 − 33 = 1014 px. Height wraps the content.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mActivity.get(), leftMargin) - DensityUtils.dip2px(mActivity.get(), rightMargin);
        mLayoutParams = new WindowManager.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mLayoutParams.token = null;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /**
     * Any running view animation is cleared first, and the returned animator lets callers attach
     * an end listener.
     */
    private ObjectAnimator startTranslateAnimation(View paramView, float[] paramArrayOfFloat) {
        if (paramView.getAnimation() != null)
            paramView.getAnimation().cancel();
        paramView.clearAnimation();
        ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "translationY", paramArrayOfFloat);
        localObjectAnimator.setInterpolator(new DecelerateInterpolator());
        localObjectAnimator.setDuration(500);
        localObjectAnimator.start();
        return localObjectAnimator;
    }

    public void cancelCloseTimer() {
        if (closeTimer != null) closeTimer.cancel();
    }

    public void hide() {
        // Hiding keeps the view attached but invisible and stops the auto-close timer; a later
        // show makes it visible again and restarts the timer.
        if (floatState == FloatState.REMOVED || floatState == FloatState.NOT_ADDED) return;
        if (mContentView != null) {
            mContentView.setVisibility(View.INVISIBLE);
            floatState = FloatState.HIDDEN;
        }
        if (closeTimer != null) closeTimer.cancel();
    }

    public void remove() {
        // The timer is cancelled even when removal has already run. A window that was never added
        // stays NOT_ADDED, so it can still be shown later.
        cancelCloseTimer();
        if (floatState == FloatState.REMOVED) return;
        try {
            if (floatState == FloatState.HIDDEN || floatState == FloatState.SHOWN) {
                // State becomes REMOVED before the animation starts, so repeated removes and any
                // show are ignored while the view slides up.
                floatState = FloatState.REMOVED;
                // The slide distance is the view height plus the top margin in pixels, which moves
                // the view fully above the top edge.
                float distance = - (mContentView.getHeight() + DensityUtils.dip2px(mActivity.get(), topMargin));
                ObjectAnimator animator = startTranslateAnimation(mContentView, new float[]{0, distance});
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is detached only after the slide ends, and only if it is still
                        // attached.
                        if (mContentView.isAttachedToWindow()) {
                            mWindowManager.removeViewImmediate(mContentView);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    protected void initView() {
        initLayoutParams();
    }

    public boolean isShowing() {
        return floatState != null && floatState == FloatState.SHOWN;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.mListener = listener;
    }

    /**
     * Left and right are read only when initLayoutParams builds the params in initView; the top
     * margin is read by show and remove.
     */
    public void setMargin(int leftMargin, int rightMargin, int topMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
    }

    public void setPosition(int x, int y) {
        if (mLayoutParams == null || mWindowManager == null || mContentView == null) {
            return;
        }

        mLayoutParams.x = x;
        mLayoutParams.y = y;

        // When the window is not shown, the coordinates are only stored; show overwrites y with
        // the top margin after adding the view.
        if (floatState == FloatState.SHOWN)
            mWindowManager.updateViewLayout(mContentView, mLayoutParams);
    }

    public synchronized void show() {
        if (floatState == FloatState.REMOVED) return;
        if (floatState == FloatState.NOT_ADDED) {
            try {
                if (mWindowManager != null && mContentView != null && mLayoutParams != null) {
                    mWindowManager.addView(mContentView, mLayoutParams);
                    mContentView.setVisibility(View.VISIBLE);
                    // State is set to SHOWN before setPosition, so that call pushes the new y to
                    // the WindowManager.
                    floatState = FloatState.SHOWN;
                    setPosition(0, DensityUtils.dip2px(mActivity.get(), topMargin));
                    // The view has not been laid out yet, so it is measured at the exact window
                    // width with unbounded height to get the height the slide-in starts from.
                    mContentView.measure(View.MeasureSpec.makeMeasureSpec(mLayoutParams.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    startTranslateAnimation(mContentView, new float[] {
                            -(mContentView.getMeasuredHeight() + DensityUtils.dip2px(mActivity.get(), topMargin)), 0
                    });
                }
            } catch (Exception e) {
                SdkLog.e("ball show " + e.getMessage());
            }
        } else {
            if (mContentView != null) {
                floatState = FloatState.SHOWN;
                mContentView.setVisibility(View.VISIBLE);
            }
        }
        // A new timer is scheduled on every show with a positive autoCloseTime, including a show
        // after hide.
        if (autoCloseTime > 0) {
            if (closeTimer == null) closeTimer = RxTimerUtils.get();
            closeTimer.timer(autoCloseTime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    if (mListener != null) mListener.onDismiss();
                    remove();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
