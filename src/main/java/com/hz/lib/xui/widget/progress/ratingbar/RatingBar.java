package com.hz.lib.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The UI library's rating bar: the platform rating bar, base of the app's animated ones.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
