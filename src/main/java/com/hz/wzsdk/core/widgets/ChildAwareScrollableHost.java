/*
 * Sits between a ViewPager2 and a scrollable child and decides which of them gets a drag. After
 * the first pre-draw it walks up the view tree to the nearest ViewPager2 ancestor, and until then
 * viewPager is null and touches are not inspected. On each intercept call it records the down
 * position. On later moves it compares the weighted drag with touch slop and tells its parent
 * whether it may intercept. Cross-axis drags, and drags the child cannot continue, are released to
 * ancestors, while drags the child can continue keep them blocked.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ChildAwareScrollableHost extends FrameLayout {

    /**
     * Scaled touch slop read in init; a weighted drag component must exceed it before any decision
     * is made.
     */
    private int touchSlop = 0;
    private ViewPager2 viewPager;

    /**
     * Down position of the current gesture, used by later ACTION_MOVE events to compute dx and dy.
     */
    private float initialX = 0f;
    private float initialY = 0f;

    ChildAwareScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    private boolean handleTouch(MotionEvent e) {
        if (viewPager == null) {
            return false;
        }

        // Every event first blocks ancestor interception; the branches below may release it again.
        getParent().requestDisallowInterceptTouchEvent(true);
        int orientation = viewPager.getOrientation();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // Weight the movement along the pager's axis at half
            float v1 = Math.abs(dx) * (isHorizontal ? .5f : 1f);
            float v2 = Math.abs(dy) * (isHorizontal ? 1f : .5f);

            // While both weighted components stay within slop, the block set above stays in place.
            if (v1 > touchSlop || v2 > touchSlop) {
                // Example in a horizontal pager: dx 30 and dy 20 weight to v1 15 and v2 20, so v2
                // > v1 and the drag counts as cross-axis even though the finger moved more
                // horizontally.
                final boolean isCrossAxisDrag = (isHorizontal == (v2 > v1));
                if (isCrossAxisDrag) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Only the delta along the pager's axis is used to pick the scroll direction
                    // checked on the child.
                    final boolean canScroll = canScrollInDirection(orientation, isHorizontal ? dx : dy);
                    if (!canScroll) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // The child cannot scroll further that way. Ancestors are released and
                        // true is returned.
                        return true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
        }

        return false;
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The walk follows View parents only and stops at a non-View parent such as the
                // view root, leaving viewPager unchanged when no ViewPager2 is found.
                if (getParent() instanceof View) {
                    View v = (View) getParent();
                    while (v != null && !(v instanceof ViewPager2)) {
                        if (v.getParent() instanceof View) {
                            v = (View) v.getParent();
                        } else {
                            v = null;
                        }
                    }
                    if (v != null) {
                        viewPager = (ViewPager2) v;
                    }
                }

                // The listener removes itself so the search runs once; returning false cancels
                // that one draw pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private boolean canScrollInDirection(int orientation, float delta) {
        // The direction is the negated delta cast to int, so a finger moving right by 40 checks
        // direction -40, toward the child's start; deltas between -1 and 1 truncate to 0.
        int direction = (int) -delta;
        // Only the first child is checked; NestedScrollableHost forwards its children into this
        // view.
        View child = getChildAt(0);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(direction);
        }
        if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return child.canScrollVertically(direction);
        }
        // Any orientation other than the two ViewPager2 constants is rejected.
        throw new IllegalArgumentException();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewPager != null) {
            // Runs on every intercept call and decides whether ancestors may intercept. The
            // return value is FrameLayout's default.
            handleTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
