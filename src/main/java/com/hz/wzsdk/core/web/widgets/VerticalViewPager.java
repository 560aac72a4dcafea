/*
 * Makes a standard horizontal ViewPager page vertically by handing it copies of each touch event
 * with the axes swapped, so its horizontal drag logic reacts to vertical finger movement. Both
 * touch entry points copy the incoming event, remap it, pass the copy to the superclass and then
 * recycle it.
 */
package com.hz.wzsdk.core.web.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // obtain makes a copy, so setLocation in swapTouchEvent leaves the event dispatched by the
        // parent untouched; the copy is recycled once the superclass is done with it.
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(ev));
        boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(ev));
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }

    // Swaps the X and Y axes so the horizontal pager scrolls vertically
    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate keeps its fraction of the view size on the other axis: in a 400x800 view
        // a touch at (100, 400) becomes (200, 200), since 400/800 of width 400 is 200 and 100/400
        // of height 800 is 200.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);
        return event;
    }
}
