/*
 * Arbitrates drags between an enclosing ViewPager2 and its content by drag direction alone,
 * without checking whether the content can still scroll. After the first pre-draw it stores the
 * nearest ViewPager2 ancestor, or null if there is none. Every intercept call then updates whether
 * the parent may intercept, while this view itself never intercepts. It also accepts nested
 * scrolls with a vertical component and drops unconsumed horizontal distance before passing them
 * on.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class SimpleScrollableHost extends FrameLayout {

    private int touchSlop = 0;
    /**
     * Null before the first pre-draw and when no ViewPager2 is above; handleTouch then does
     * nothing.
     */
    private ViewPager2 viewPager;
    private float initialX = 0f;
    private float initialY = 0f;

    SimpleScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // find the first viewpager2 ancestor
                ViewParent v = getParent();
                while (v != null && !(v instanceof ViewPager2)) {
                    v = v.getParent();
                }

                // The loop ends on a ViewPager2 or on null at the top of the tree, and both cast
                // without error.
                viewPager = (ViewPager2) v;

                getViewTreeObserver().removeOnPreDrawListener(this);

                return false;
            }
        });
    }

    private boolean handleTouch(MotionEvent e) {
        if (viewPager == null) {
            return false;
        }

        int orientation = viewPager.getOrientation();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // Each gesture starts with ancestors blocked, so none can take it before the direction
            // is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // In a horizontal pager, dx 5 and dy 30 is cross-axis, which releases ancestors; dx 30
            // and dy 5 keeps them blocked.
            final boolean isCrossAxisDrag = (isHorizontal == (Math.abs(dy) > Math.abs(dx)));

            // Below slop on both axes nothing changes, so the block from ACTION_DOWN holds.
            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                if (isCrossAxisDrag) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Any nested scroll with a vertical component is accepted whatever the superclass would
        // answer.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0 || super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // dxUnconsumed is replaced by 0, so leftover horizontal distance is not passed up.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, dyUnconsumed);
    }
}
