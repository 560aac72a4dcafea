package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose colors come from its layout.
 */
public class ColourTextView extends AppCompatTextView {
    public ColourTextView(Context context) {
        super(context);
    }

    public ColourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColourTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
