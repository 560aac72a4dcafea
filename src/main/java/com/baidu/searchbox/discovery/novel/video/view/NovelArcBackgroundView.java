package com.baidu.searchbox.discovery.novel.video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.advideo.ArcBackgroundPreDrawListener;

/**
 * A colored background whose top edge is an arc. The arc's height is given in pixels, or as a
 * ratio of the view's height, and falls back to 10% of the height; a color change fades in over
 * the fade duration, 500 ms unless set. Both are settled on the first pre-draw.
 */
public class NovelArcBackgroundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** The arc height given in pixels; 0: none given. */
    private int givenArcHeight;
    /** The arc height as a ratio of the view's height; -1: none given. */
    private float arcHeightRatio = -1.0f;
    /** The arc height in use. */
    private int arcHeight;
    /** How long a color change fades, in ms. */
    private int fadeDuration;

    public NovelArcBackgroundView(Context context) {
        this(context, null);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        getViewTreeObserver().addOnPreDrawListener(new ArcBackgroundPreDrawListener(this));
    }

    public static int getGivenArcHeight(NovelArcBackgroundView view) {
        return view.givenArcHeight;
    }

    public static float getArcHeightRatio(NovelArcBackgroundView view) {
        return view.arcHeightRatio;
    }

    public static int getArcHeight(NovelArcBackgroundView view) {
        return view.arcHeight;
    }

    public static void applyArcHeight(NovelArcBackgroundView view, int arcHeight) {
        view.arcHeight = arcHeight;
        view.invalidate();
    }

    public static int getFadeDuration(NovelArcBackgroundView view) {
        return view.fadeDuration;
    }

    public static void setFadeDuration(NovelArcBackgroundView view, int fadeDuration) {
        view.fadeDuration = fadeDuration;
    }

    public void setArcHeight(int arcHeight) {
        givenArcHeight = arcHeight;
        applyArcHeight(this, arcHeight);
    }

    public void setArcHeightRatio(float ratio) {
        arcHeightRatio = ratio;
        if (getHeight() > 0) {
            applyArcHeight(this, (int) (getHeight() * ratio));
        }
    }

    public void setArcColor(int color) {
        ValueAnimator animator = ValueAnimator.ofArgb(paint.getColor(), color);
        animator.setDuration(fadeDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paint.setColor((Integer) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        path.reset();
        path.moveTo(0, arcHeight);
        path.quadTo(width / 2f, -arcHeight, width, arcHeight);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
