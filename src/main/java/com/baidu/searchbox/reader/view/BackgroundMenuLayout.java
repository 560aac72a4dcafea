package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The label row under a stepped progress bar: its children are spread evenly over the width, the
 * first at the left edge and the last at the right edge, so each label sits under its tick.
 */
public class BackgroundMenuLayout extends RelativeLayout {

    public BackgroundMenuLayout(Context context) {
        super(context);
    }

    public BackgroundMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int left = getPaddingLeft();
            if (count > 1) {
                left += i * (width - childWidth) / (count - 1);
            }
            int top = getPaddingTop();
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
        }
    }
}
