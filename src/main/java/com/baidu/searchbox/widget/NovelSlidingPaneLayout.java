package com.baidu.searchbox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A frame whose top child (the page) can be dragged to the right to uncover what lies below.
 * The slide offset runs from 0 (page in place) to 1 (page dragged fully away); the listener hears
 * every move, and opened/closed once the page settles at either end.
 */
public class NovelSlidingPaneLayout extends FrameLayout {

    /** Hears the page's movement: its offset while it moves, and where it came to rest. */
    public interface SlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    public SlideListener slideListener;
    public Drawable shadowDrawable;
    public boolean slideable = true;
    /** Part of the width, from the left edge, in which a drag may start (1 = anywhere). */
    public double slideEdge = 1;
    /** Where the page rests, in pixels from the left. */
    public int slidePosition = 0;
    public float currentOffset = 0;
    public float downX;
    public final ViewDragHelper dragHelper;

    public NovelSlidingPaneLayout(Context context) {
        this(context, null, 0);
    }

    public NovelSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelSlidingPaneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        invalidate();
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public boolean isSlideable() {
        return slideable;
    }

    public void setSlideOffset(double slideEdge) {
        this.slideEdge = slideEdge;
    }

    public void setSlidePosition(int position) {
        this.slidePosition = position;
        View page = getSlideableView();
        if (page != null) {
            page.offsetLeftAndRight(position - page.getLeft());
            updateOffset(page, position);
        }
    }

    /** Moves the page back into place. */
    public void requestCollapse() {
        View page = getSlideableView();
        if (page != null && dragHelper.smoothSlideViewTo(page, 0, page.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Subclasses that keep the page open until told otherwise override this. */
    public void setHoldOpen(boolean holdOpen) {
    }

    /** Subclasses that slide an activity's window override this. */
    public void attachActivity(Activity activity) {
    }

    public View getSlideableView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideable) {
            dragHelper.cancel();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideable) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View page = getSlideableView();
        if (page != null) {
            int position = Math.round(currentOffset * getWidth());
            page.offsetLeftAndRight(position - page.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getSlideableView() && shadowDrawable != null && child.getLeft() > 0) {
            int shadowWidth = shadowDrawable.getIntrinsicWidth() > 0 ? shadowDrawable.getIntrinsicWidth() : 0;
            shadowDrawable.setBounds(child.getLeft() - shadowWidth, child.getTop(), child.getLeft(), child.getBottom());
            shadowDrawable.draw(canvas);
        }
        return result;
    }

    public void updateOffset(View page, int left) {
        int width = getWidth();
        currentOffset = width > 0 ? Math.max(0f, Math.min(1f, (float) left / width)) : 0f;
        if (slideListener != null) {
            slideListener.onPanelSlide(page, currentOffset);
        }
        invalidate();
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return slideable && child == getSlideableView() && downX <= getWidth() * slideEdge;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            updateOffset(changedView, left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling to the right or a drag past half the width carries the page away.
            int target = (xvel > 0 || (xvel == 0 && currentOffset > 0.5f)) ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || slideListener == null) {
                return;
            }
            View page = getSlideableView();
            if (currentOffset >= 1f) {
                slideListener.onPanelOpened(page);
            } else if (currentOffset <= 0f) {
                slideListener.onPanelClosed(page);
            }
        }
    }
}
