package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ColourTextView whose number rolls from the value it shows to a new one.
 */
public class RollingColourText extends ColourTextView {
    private final RollingNumber rolling = new RollingNumber(this::setText);

    public RollingColourText(Context context) {
        super(context);
    }

    public RollingColourText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingColourText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rolls the text to value; a value that is no number is shown as it is. */
    public void runWithAnimation(String value) {
        rolling.run(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        rolling.cancel();
        super.onDetachedFromWindow();
    }
}
