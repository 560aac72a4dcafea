package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rolls a shown number from its last value to a new one over a second. unit is the number of
 * decimals shown while rolling (by default those of the new value); text that is no number is
 * shown as it is.
 */
final class RollingNumber {
    interface Sink {
        void show(CharSequence text);
    }

    private static final long DURATION = 1000;
    private final Sink sink;
    private int unit = -1;
    private BigDecimal current = BigDecimal.ZERO;
    private ValueAnimator animator;

    RollingNumber(Sink sink) {
        this.sink = sink;
    }

    void setUnit(int unit) {
        this.unit = unit;
    }

    void run(String value) {
        final BigDecimal target;
        try {
            target = new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            sink.show(value);
            return;
        }
        final int scale = unit >= 0 ? unit : Math.max(target.scale(), 0);
        final BigDecimal from = current;
        current = target;
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            BigDecimal step = target.subtract(from)
                    .multiply(BigDecimal.valueOf(animation.getAnimatedFraction())).add(from);
            sink.show(step.setScale(scale, RoundingMode.DOWN).toPlainString());
        });
        sink.show(from.setScale(scale, RoundingMode.DOWN).toPlainString());
        animator.start();
    }

    void cancel() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }
}
