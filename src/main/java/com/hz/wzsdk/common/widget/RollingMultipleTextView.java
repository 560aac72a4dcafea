package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A MultipleTextView whose number part rolls from the value it shows to a new one.
 * numberIndex picks the part holding the number (0 prefix, 1 content, 2 suffix); unit is the
 * number of decimals shown while rolling (by default those of the new value).
 */
public class RollingMultipleTextView extends MultipleTextView {
    private static final long DURATION = 1000;
    private int numberIndex = 1;
    private int unit = -1;
    private BigDecimal current = BigDecimal.ZERO;
    private ValueAnimator animator;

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
        this.unit = unit;
    }

    /** Rolls the number part to value; a value that is no number is shown as it is. */
    public void runWithAnimation(String value) {
        final BigDecimal target;
        try {
            target = new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            setNumberText(value);
            return;
        }
        final int scale = unit >= 0 ? unit : Math.max(target.scale(), 0);
        final BigDecimal from = current;
        current = target;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            BigDecimal step = target.subtract(from)
                    .multiply(BigDecimal.valueOf(animation.getAnimatedFraction())).add(from);
            setNumberText(step.setScale(scale, RoundingMode.DOWN).toPlainString());
        });
        setNumberText(from.setScale(scale, RoundingMode.DOWN).toPlainString());
        animator.start();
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
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
