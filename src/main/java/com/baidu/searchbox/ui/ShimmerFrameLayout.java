package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children shine: a light band sweeps across them while the animation runs.
 * After each layout the band is rebuilt for the new size, and the animation restarts when it ran
 * before or auto start is set.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public boolean autoStart;
    public boolean animationStarted;
    public long duration = 1200L;
    public float progress;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private boolean startPending;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        bandPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Whether the animation was running. */
    public static boolean isAnimationStarted(ShimmerFrameLayout layout) {
        return layout.animationStarted;
    }

    /** Stops the animation and drops the band, so it is rebuilt for the current size. */
    public static void resetShimmer(ShimmerFrameLayout layout) {
        layout.stopShimmerAnimation();
        layout.bandPaint.setShader(null);
    }

    /** Whether the animation starts by itself. */
    public static boolean isAutoStart(ShimmerFrameLayout layout) {
        return layout.autoStart;
    }

    /** Starts the sweep. */
    public void startSweep() {
        startShimmerAnimation();
    }

    public void startShimmerAnimation() {
        if (animationStarted) {
            return;
        }
        if (getWidth() == 0) {
            startPending = true;
            return;
        }
        startPending = false;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        animationStarted = true;
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        startPending = false;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean restart = isAnimationStarted(this) || startPending;
        resetShimmer(this);
        if (isAutoStart(this) || restart) {
            startSweep();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!animationStarted || getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        if (bandPaint.getShader() == null) {
            bandPaint.setShader(new LinearGradient(0, 0, band, 0,
                    new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        }
        canvas.translate(-band + progress * (getWidth() + band), 0);
        canvas.drawRect(0, 0, band, getHeight(), bandPaint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
