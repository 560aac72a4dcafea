/*
 * Detects horizontal swipes that begin at a screen edge and turns them into progress, offset and
 * mode-change callbacks. attach must run before any touch arrives, because onTouch calls host
 * directly for edge size, widths and threshold. ACTION_DOWN decides which edge, if any, owns the
 * gesture. MOVE reports progress and offset. UP may trigger applyMode, and both UP and CANCEL
 * reset progress to zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.host.SwipeHost;
import com.bytedance.sdk.commonsdk.biz.proguard.listener3.DelegatingChangeListener;
import com.bytedance.sdk.commonsdk.biz.proguard.swipe.SwipeAttacher;
import com.bytedance.sdk.commonsdk.biz.proguard.swipe.SwipeListener;

public class SwipeTouchHandler implements SwipeAttacher {
    protected SwipeHost host;
    protected SwipeListener listener;
    protected DelegatingChangeListener gestureCallback;

    /**
     * At most one of these flags is set, on DOWN, with the left edge taking priority. Both are
     * cleared on UP and CANCEL.
     */
    protected boolean leftEdgeStarted = false;
    protected boolean rightEdgeStarted = false;
    protected float downX = 0;
    /**
     * The absolute raw X distance from downX, updated only on MOVE. The UP branch reuses the last
     * stored value.
     */
    protected float dragDistance = 0;

    @Override
    public void onSwipeProgress(boolean left, float progress) {
        if (listener != null) {
            listener.onSwipeProgress(left, progress);
        }
    }

    @Override
    public void onSwipeOffset(boolean left, int offsetX) {
        if (listener != null) {
            listener.onSwipeOffset(left, offsetX);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions, such as pointer events, match no case and only return the current edge
        // state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                leftEdgeStarted = false;
                rightEdgeStarted = false;
                // 记录按下时的X坐标，用于计算滑动距离
                downX = event.getRawX();

                // 若是左右侧滑开启的情形下，判断按下的位置是否是边缘区，是的话表示开始触摸
                if (host.isLeftEdgeEnabled() && downX <= host.getEdgeSize()) {
                    leftEdgeStarted = true;
                } else if (host.isRightEdgeEnabled() && downX >= (host.getScreenWidth() - host.getEdgeSize())) {
                    rightEdgeStarted = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (leftEdgeStarted || rightEdgeStarted) {
                    // 滑过的距离
                    dragDistance = Math.abs(event.getRawX() - downX);

                    // 滑动距离不超过设定比例的话，回调滑动进度
                    if (dragDistance / host.getSwipeWidth() <= host.getSwipeThreshold()) {
                        // Edge enablement is checked again here, so disabling an edge on the host
                        // mid-gesture stops its progress callbacks.
                        if (host.isLeftEdgeEnabled() && leftEdgeStarted) {
                            // Example: swipe width 1000 and threshold 0.3. A drag of 250 reports
                            // progress 0.25, while a drag of 400 gives 0.4 and progress stops
                            // updating.
                            onSwipeProgress(true, dragDistance / host.getSwipeWidth());
                        } else if (host.isRightEdgeEnabled() && rightEdgeStarted) {
                            onSwipeProgress(false, dragDistance / host.getSwipeWidth());
                        }
                    }

                    // The offset passed is the finger's raw Y coordinate, and it is sent on every
                    // MOVE of an active gesture whatever the threshold.
                    if (host.isLeftEdgeEnabled() && leftEdgeStarted) {
                        onSwipeOffset(true, (int) event.getRawY());
                    } else if(host.isRightEdgeEnabled() && rightEdgeStarted) {
                        onSwipeOffset(false, (int) event.getRawY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if ((leftEdgeStarted || rightEdgeStarted)) {
                    // 滑动距离达到设定比例，认为是要切换模式了，回调执行切换
                    if (dragDistance / host.getSwipeWidth() >= host.getSwipeThreshold() && gestureCallback != null) {
                        // applyMode receives 1 for a right-edge swipe and 0 for a left-edge one.
                        // With the numbers above, a last drag of 400 passes the threshold.
                        gestureCallback.applyMode(!leftEdgeStarted ? 1 : 0);
                    }
                }

                // 滑动结束后将滑动进度重置
                if (host.isLeftEdgeEnabled() && leftEdgeStarted) {
                    onSwipeProgress(true, 0);
                } else if (host.isRightEdgeEnabled() && rightEdgeStarted) {
                    onSwipeProgress(false, 0);
                }

                // Clearing both flags here makes onTouch return false for UP.
                leftEdgeStarted = false;
                rightEdgeStarted = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (host.isLeftEdgeEnabled() && leftEdgeStarted) {
                    onSwipeProgress(true, 0);
                } else if (host.isRightEdgeEnabled() && rightEdgeStarted) {
                    onSwipeProgress(false, 0);
                }
                leftEdgeStarted = false;
                rightEdgeStarted = false;
                break;
        }
        // The event is consumed only while an edge gesture is active, so a DOWN away from the
        // edges passes on to the view.
        return leftEdgeStarted || rightEdgeStarted;
    }

    @Override
    public SwipeAttacher attach(@NonNull SwipeHost host, @NonNull DelegatingChangeListener gestureCallback, @NonNull SwipeListener listener) {
        this.host = host;
        this.gestureCallback = gestureCallback;
        this.listener = listener;
        return this;
    }
}
