/*
 * Shows a view as a draggable floating window over an Activity through the WindowManager. The
 * constructor takes the subclass layout (a view from getLayoutView or an inflated resource),
 * builds top-left-anchored layout params sized to the screen and lets the subclass adjust them,
 * then runs initView and initData and installs the touch listener. Moves shift the window by the
 * finger's motion, clamped to the screen. On release, messages on the main-thread handler step the
 * window 40 px at a time toward the left or right edge until it snaps there, calling dragFinish at
 * each step. onDestroy drops any pending snap steps.
 */
package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

//悬浮窗
public abstract class TouchWindow extends MvpWindow {
    public enum FloatState {
        NOT_ADDED,
        SHOWN,
        HINDED,
        REMOVED
    }

    protected WindowManager.LayoutParams mLayoutParams;
    protected WindowManager mWindowManager;
    protected View mFloatView;
    protected FloatState floatState = FloatState.NOT_ADDED;

    /**
     * Raw touch position of the previous event, used to compute each move's delta.
     */
    private float mPrevX;
    /**
     * Screen width in pixels, read once when the layout params are built.
     */
    private int mWidth;
    /**
     * Largest x that keeps the whole view on screen, recomputed on each ACTION_DOWN and used as
     * the right-edge snap target.
     */
    private int mPointWidth;
    private float mPrevY;
    private int mPointHeight;
    private int mHeight;
    private float mLastX;
    private float mLastY;
    /**
     * Value returned from onTouch; true after a real drag so the view's click or long-click
     * handling is skipped.
     */
    private boolean isIntercept = false;
    /**
     * Raw position at ACTION_DOWN, used on release to measure total travel.
     */
    private float mStartX;
    private float mStartY;
    protected boolean canDrag = true;
    protected boolean isMoving = false;

    /**
     * These codes are used both as dragMode values and as handler message what codes.
     */
    private static final int TO_LEFT = 1;
    private static final int TO_RIGHT = 2;

    /**
     * 0 (the default) or any value other than TO_LEFT or TO_RIGHT snaps to whichever edge is
     * nearer.
     */
    private int dragMode = 0;

    /**
     * Runs on the main looper and routes messages to handleWindowMessage, which subclasses may
     * override as long as they call super to keep the snap animation.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            handleWindowMessage(msg);
        }
    };

    private static final int INIT = 3;

    /**
     * Order matters: the view must exist before initLayoutParams calls layout(), and
     * initView/initData run before touches are wired. These overrides run inside the superclass
     * constructor, so subclass field initializers have not run yet. getLayoutView is called twice
     * when it returns non-null, so it should return the same view both times.
     */
    public TouchWindow(Activity activity) {
        super(activity);
        if (null == getLayoutView()) {
            mFloatView = LayoutInflater.from(mActivity.get()).inflate(getLayout(), null);
        } else {
            mFloatView = getLayoutView();
        }
        mWindowManager = (WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
        initView();
        initData();
        mFloatView.setOnTouchListener(touchListener);
    }

    protected abstract int getLayout();

    protected View getLayoutView() {
        return null;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void layout(WindowManager.LayoutParams layoutParams);


    protected void setDragMode(int dragMode) {
        this.dragMode = dragMode;
    }

    /**
     * Gravity TOP|LEFT makes x and y offsets from the screen's top-left corner. The type given to
     * the constructor is replaced by TYPE_APPLICATION. layout() is called last, so the subclass
     * can override any of these values.
     */
    private void initLayoutParams() {
        mWidth = mActivity.get().getResources().getDisplayMetrics().widthPixels;
        mHeight = mActivity.get().getResources().getDisplayMetrics().heightPixels;

        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        mLayoutParams.token = null;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layout(mLayoutParams);
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (canDrag) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // With a 1080 px screen and a 200 px view this gives 880.
                        mPointWidth = mWidth - mFloatView.getWidth();
                        mPointHeight = mHeight - mFloatView.getHeight();
                        isIntercept = false;
                        mStartX = mPrevX = event.getRawX();
                        mStartY = mPrevY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Delta is measured from the previous event, not from ACTION_DOWN, so the
                        // window moves with the finger instead of jumping under it.
                        float deltaX = event.getRawX() - mPrevX;
                        float deltaY = event.getRawY() - mPrevY;

                        //不跟随手指点移动
                        mLayoutParams.x += deltaX;
                        // Compound assignment onto the int x/y narrows the float delta, dropping
                        // its fraction on each move.
                        mLayoutParams.y += deltaY;
                        mPrevX = event.getRawX();
                        mPrevY = event.getRawY();

                        // Clamping keeps x in [0, screenWidth - viewWidth] and y in [0,
                        // screenHeight - viewHeight]; with a 1080 px screen and a 200 px view, x
                        // is capped at 880.
                        if (mLayoutParams.x < 0) {
                            mLayoutParams.x = 0;
                        }
                        if (mLayoutParams.x > mWidth - mFloatView.getWidth()) {
                            mLayoutParams.x = mWidth - mFloatView.getWidth();
                        }
                        if (mLayoutParams.y < 0) {
                            mLayoutParams.y = 0;
                        }
                        if (mLayoutParams.y > mHeight - mFloatView.getHeight()) {
                            mLayoutParams.y = mHeight - mFloatView.getHeight();
                        }
                        // updateViewLayout can throw when the view is not attached; the exception
                        // is swallowed, so that move simply has no effect.
                        try {
                            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
                        } catch (Exception e) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isMoving = false;
                        // For example, down at (100,100) and up at (104,107): the y travel is 7,
                        // which is over 5, so the release counts as a drag.
                        mLastX = Math.abs((int) event.getRawX() - mStartX);
                        mLastY = Math.abs((int) event.getRawY() - mStartY);
                        if (5 < mLastX || 5 < mLastY) {
                            //拖拽后 不需要处理接下来的 onclick或者longclick事件
                            isIntercept = true;
                        } else {
                            isIntercept = false;
                        }
                        // A snap is scheduled on every release, taps included.
                        setImageViewNearEdge(v);
                        break;
                }
                // ACTION_DOWN always returns false here, so the view still receives the gesture
                // start its click handling needs.
                return isIntercept;
            } else {
                return false;
            }
        }
    };

    /**
     * Picks the snap direction and starts it after 20 ms. With dragMode 0 and mPointWidth 880, x
     * 300 is below 440, so the window goes left.
     */
    private void setImageViewNearEdge(View view) {
        if (dragMode == TO_LEFT) {
            mHandler.sendEmptyMessageDelayed(TO_LEFT, 20);
        } else if (dragMode == TO_RIGHT) {
            mHandler.sendEmptyMessageDelayed(TO_RIGHT, 20);
        } else {
            if (mLayoutParams.x < this.mPointWidth / 2) {
                mHandler.sendEmptyMessageDelayed(TO_LEFT, 20);
            } else {
                mHandler.sendEmptyMessageDelayed(TO_RIGHT, 20);
            }
        }
    }

    protected void onTouchDown() {

    }

    protected void handleWindowMessage(Message msg) {
        switch (msg.what) {
            case TO_LEFT:
                animToLeft();
                break;
            case TO_RIGHT:
                animToRight();
                break;
            default:
                break;
        }
    }

    /**
     * While x is in (0, mPointWidth/2), each step subtracts 40 and reschedules after 10 ms;
     * otherwise x is set to 0 and the chain stops. Starting at x 100 gives 60, 20, -20, then 0.
     * When TO_LEFT is forced and x is past the middle, it jumps to 0 at once. If the view is
     * detached, nothing is rescheduled and the chain ends.
     */
    private void animToLeft() {
        if (null != mFloatView && mFloatView.isAttachedToWindow()) {
            int xCurr = mLayoutParams.x;
            if (xCurr > 0 && xCurr < mPointWidth / 2) {
                mLayoutParams.x = xCurr - 40;
                mHandler.sendEmptyMessageDelayed(TO_LEFT, 10);
            } else {
                mLayoutParams.x = 0;
                mHandler.removeMessages(TO_LEFT);
            }
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
            // Called on every step, not only once the edge is reached.
            dragFinish(1);
        }
    }

    protected void dragFinish(int dir) {

    }

    /**
     * Mirror of animToLeft: with mPointWidth 880, x 800 becomes 840, then 880, which fails the <
     * test and is pinned to 880. A step that overshoots, such as 850 to 890, is pulled back to 880
     * on the next message.
     */
    private void animToRight() {
        if (null != mFloatView && mFloatView.isAttachedToWindow()) {
            int xCurr = mLayoutParams.x;
            if (xCurr > mPointWidth / 2 && xCurr < mPointWidth) {
                mLayoutParams.x = xCurr + 40;
                mHandler.sendEmptyMessageDelayed(TO_RIGHT, 10);
            } else {
                mLayoutParams.x = mPointWidth;
                mHandler.removeMessages(TO_RIGHT);
            }
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
            dragFinish(2);
        }
    }

    /**
     * A null listener is ignored, leaving any earlier listener in place.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        mFloatView.setOnClickListener(listener);
    }

    /**
     * Only TO_LEFT and TO_RIGHT are removed; other what codes a subclass sent on mHandler stay
     * queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeMessages(TO_LEFT);
            mHandler.removeMessages(TO_RIGHT);
        }
    }
}
