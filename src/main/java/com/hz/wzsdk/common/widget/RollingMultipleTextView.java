package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MultipleTextView whose number part rolls from the value it shows to a new one.
 * numberIndex picks the part holding the number (0 prefix, 1 content, 2 suffix); unit is the
 * number of decimals shown while rolling (by default those of the new value).
 */
public class RollingMultipleTextView extends MultipleTextView {
    private int numberIndex = 1;
    private final RollingNumber rolling = new RollingNumber(this::setNumberText);

    public RollingMultipleTextView(Context context) {
        super(context);
    }

    public RollingMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingMultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberIndex(int numberIndex) {
        this.numberIndex = numberIndex;
    }

    public void setUnit(int unit) {
        rolling.setUnit(unit);
    }

    /** Rolls the number part to value; a value that is no number is shown as it is. */
    public void runWithAnimation(String value) {
        rolling.run(value);
    }

    private void setNumberText(CharSequence text) {
        if (numberIndex == 0) {
            setPrefixText(text);
        } else if (numberIndex == 2) {
            setSuffixText(text);
        } else {
            setContentText(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rolling.cancel();
        super.onDetachedFromWindow();
    }
}
