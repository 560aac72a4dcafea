/*
 * Frame layout that lets the user drag one tracked child vertically, then moves it off an edge or
 * snaps it back. The tracked child is the first inflated child or the last one passed to
 * addView(View), and onLayout records its resting position as the origin for every offset. Touch
 * handling decides interception from the gesture direction and feeds events to a ViewDragHelper,
 * whose callback clamps and releases the child. computeScroll drives the settle animation and
 * reports the final offset to the DragListener.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ViewCompat;

public class DragViewLayout extends FrameLayout {

    /**
     * Gives onDragTouch an empty body, so listeners need only implement the other three callbacks.
     */
    public static abstract class DragListenerAdapter implements DragListener {

        @Override
        public void onDragTouch(MotionEvent event) {

        }

    }

    public interface DragListener {

        public void onDragSettle(int yOffset, boolean expanded);

        public void onDragStart();

        public void onDragMoved(float offset);

        public void onDragTouch(MotionEvent event);
    }

    /**
     * Distance in pixels the child must travel from its origin before a release moves it off an
     * edge instead of snapping back.
     */
    public int slopThreshold = 88;

    /**
     * Passed to ViewDragHelper.create; values below 1 enlarge the helper's touch slop, so 0.5
     * doubles it.
     */
    public float sensitivity = .5f;

    public boolean dragEnabled = true;

    public ViewDragHelper dragHelper;

    public View draggedView;

    public DragListener listener;

    public int originLeft;
    public int originTop;

    public int downX;
    public int downY;

    /**
     * Smallest top the child may be dragged to. The default Integer.MIN_VALUE leaves upward drags
     * effectively unclamped.
     */
    public int settleTarget = Integer.MIN_VALUE;

    public DragViewLayout(Context context) {
        super(context);

        initDragHelper();
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDragHelper();
    }

    /**
     * Reported through onDragSettle; a release with a listener present forces it to true.
     */
    public boolean expanded = true;

    public DragViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDragHelper();
    }

    public static boolean isDragEnabled(DragViewLayout layout) {
        return layout.dragEnabled;
    }

    public static boolean setExpanded(DragViewLayout layout, boolean expanded) {
        layout.expanded = expanded;
        return expanded;
    }

    public static int getOriginTop(DragViewLayout layout) {
        return layout.originTop;
    }

    public static DragListener getListener(DragViewLayout layout) {
        return layout.listener;
    }

    public static boolean isExpanded(DragViewLayout layout) {
        return layout.expanded;
    }

    public static int getSlopThreshold(DragViewLayout layout) {
        return layout.slopThreshold;
    }

    public static View getDraggedView(DragViewLayout layout) {
        return layout.draggedView;
    }

    public static ViewDragHelper getDragHelper(DragViewLayout layout) {
        return layout.dragHelper;
    }

    public static int getOriginLeft(DragViewLayout layout) {
        return layout.originLeft;
    }

    public static int getSettleTarget(DragViewLayout layout) {
        return layout.settleTarget;
    }

    /**
     * Sets a {@link DragListener} for this view to expose view
     * dragging events.
     * 
     * @param listener a {@link DragListener}
     */
    public void setListener(final DragListener listener) {
        this.listener = listener;
    }

    public void setSettleTarget(int settleTarget) {
        this.settleTarget = settleTarget;
    }

    /**
     * {@inheritDoc}
     * <p>
     * The added view becomes the dragged view.
     * </p>
     */
    @Override
    public void addView(final View child) {
        super.addView(child);
        // Only this single-argument overload updates the tracked child; the other addView
        // overloads leave it as it was.
        draggedView = child;
    }

    @Override
    public void computeScroll() {
        // Frames are requested while the helper is still animating a settle. Once it stops, an
        // offset of at least slopThreshold is reported on every computeScroll pass after that.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            if (draggedView == null) {
                return;
            }

            int yOffset = draggedView.getTop() - originTop;
            if (Math.abs(yOffset) >= slopThreshold && listener != null) {
                listener.onDragSettle(yOffset, expanded);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The first inflated child is the one dragged. With no children this is null, and the null
        // checks skip all settle handling.
        draggedView = getChildAt(0);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {

        // If drag is not enabled just perform default behaviour
        if (!dragEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }

        boolean intercept = false;
        final int action = motionEvent.getAction();


        // get the current X and Y coordinates
        final int x = (int)motionEvent.getX();
        final int y = (int)motionEvent.getY();

        // Multi-touch gestures are never intercepted, which leaves them to the children.
        if (motionEvent.getPointerCount() >= 2) {
            return false;
        }
        // check whether the user is moving up or down
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // if this is a down event then we just save the new X and Y
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // a move that is not mainly vertical is not intercepted
                if (Math.abs(y - downY) <= Math.abs(x - downX)) {
                    return false;
                }


                break;
        }

        // The down event also reaches the helper, which needs it to start tracking the pointer. An
        // index error from the helper is logged and treated as no interception.
        try {
            intercept = dragHelper.shouldInterceptTouchEvent(motionEvent);
        } catch (ArrayIndexOutOfBoundsException ex){
            ex.printStackTrace();
        }

        return intercept;
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r,
            final int b) {
        super.onLayout(changed, l, t, r, b);

        if (draggedView != null) {
            // Re-recorded on every layout pass, so the origin is the child's laid-out position,
            // not wherever it was dragged to.
            originLeft = draggedView.getLeft();
            originTop = draggedView.getTop();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        if (dragEnabled) {
            // While dragging is enabled, every event is consumed, and the listener sees each one
            // after the helper has processed it.
            dragHelper.processTouchEvent(event);
            if (listener != null) {
                listener.onDragTouch(event);
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Enables the drag behaviour on this view
     */
    public void enableDrag() {
        this.dragEnabled = true;
    }

    public final void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(final View child, final int pointerId) {
                return dragEnabled;
            }

            @Override
            public int getViewVerticalDragRange(final View child) {
                // A nonzero vertical range lets the helper intercept vertical drags that start on
                // clickable children.
                return getMeasuredHeight();
            }

            @Override
            public int clampViewPositionVertical(final View child, final int top, final int dy) {
                // For example, with settleTarget 0 a drag that would put the top at -30 is held at
                // 0.
                if (top < settleTarget) {
                    return settleTarget;
                }
                return top;
            }

            @Override
            public void onViewPositionChanged(final View changedView, final int left, final int top,
                    final int dx, final int dy) {

                if (listener != null) {
                    // The offset is measured from the recorded origin, so positive values mean the
                    // child sits below its resting spot.
                    listener.onDragMoved(top - originTop);
                }

            }

            @Override
            public void onViewReleased(final View releasedChild, final float xvel,
                    final float yvel) {

                if (draggedView == null) {
                    return;
                }

                int yOffset = draggedView.getTop() - originTop;
                // With slopThreshold 88, a release at offset -100 sends the child off the top, one
                // at 100 goes down, and one at 88 or 40 snaps back to the origin.
                if (Math.abs(yOffset) > slopThreshold) {

                    if (yOffset < 0) {
                        // A top of minus the child's height leaves the child entirely above the
                        // layout's top edge.
                        dragHelper.settleCapturedViewAt(0, -draggedView.getMeasuredHeight());
                    } else {

                        if (listener != null) {
                            listener.onDragStart();
                            // With a listener present, expanded is forced true, so the child then
                            // settles one child height down.
                            expanded = true;
                        }

                        if (!expanded) {
                            if (listener != null) {
                                listener.onDragSettle(yOffset, expanded);
                            }
                        } else {
                            dragHelper.settleCapturedViewAt(0, draggedView.getMeasuredHeight());
                        }
                    }
                } else {
                    dragHelper.settleCapturedViewAt(originLeft, originTop);
                }
                // The redraw triggers computeScroll, which runs the settle animation started
                // above.
                DragViewLayout.this.postInvalidate();
            }
        });
    }
}
