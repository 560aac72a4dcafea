package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A button that floats over a screen; its content comes from the layout that holds it.
 */
public class FloatButton extends FrameLayout {

    public FloatButton(Context context) {
        super(context);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
