/*
 * A scroll view that caps its measured size so a dialog's scrolling content does not grow beyond a
 * screen-derived limit. onMeasure takes the smallest of four heights: the parent's offered height,
 * the optional maxHeight, the first child's measured height, and the limit from computeMaxHeight.
 * Width is capped only by the parent's offer and the first child's width.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.example.novelaarmerge.R;

public class BoxScrollView extends ScrollView {

    /**
     * Any value of 0 or below disables this cap; set it through setMaxHeight.
     */
    public int maxHeight = -1;

    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Screen height (width in landscape) minus the dialog's margins, title and buttons
    private int computeMaxHeight() {
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        int margin = 0;

        int pixelHeight = display.heightPixels;
        int configOrientation = getContext().getResources().getConfiguration().orientation;
        int max = pixelHeight;
        if (Configuration.ORIENTATION_LANDSCAPE == configOrientation) {
            int pixelWidth = display.widthPixels;
            max = pixelWidth;
        }

        // Example: a 1920 px portrait screen with a 24 px bottom margin, a 60 px title and a 50 px
        // button row gives 1920 − 48 − 60 − 50 = 1762 px.
        margin += getContext().getResources().getDimensionPixelSize(R.dimen.dialog_message_margin_bottom) * 2;
        int titleHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_title_height);
        margin += titleHeight;
        int btnHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        margin += btnHeight;

        return max - margin;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int MAX_HEIGHT = MeasureSpec.getSize(heightMeasureSpec);
        int MAX_WIDTH = MeasureSpec.getSize(widthMeasureSpec);
        if (maxHeight > 0) {
            MAX_HEIGHT = Math.min(MAX_HEIGHT, maxHeight);
        }

        // Requires at least one child, since getChildAt(0) is read next. A child that measures 0
        // leaves the cap unchanged.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int Y = getChildAt(0).getMeasuredHeight();
        int X = getChildAt(0).getMeasuredWidth();
        if (Y > 0) {
            MAX_HEIGHT = Math.min(Y, MAX_HEIGHT);
        }
        if (X > 0) {
            MAX_WIDTH = Math.min(X, MAX_WIDTH);
        }
        // The screen limit is applied last, so it bounds even an explicit maxHeight. For example,
        // spec 2000, maxHeight 1500, child 1800 and limit 1762 give 1500.
        if (computeMaxHeight() < MAX_HEIGHT) {
            MAX_HEIGHT = computeMaxHeight();
        }

        setMeasuredDimension(MAX_WIDTH, MAX_HEIGHT);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

}
