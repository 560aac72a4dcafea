/*
 * Draws a pull-to-refresh indicator into an offscreen ARGB bitmap, then copies that bitmap to the
 * view canvas, using a CLEAR-mode paint to cut transparent holes. drawState picks one of three
 * pictures. While pulling, setPullProgress grows a filled sector into a ring with a short diagonal
 * line. After release, startReleaseAnimation shows the finished shape fading in while turning
 * about the vertical axis, and startLoading then spins a pulsing disc endlessly. Each animator
 * gets listener objects built with this view, the public static helpers write the progress fields
 * the pictures read and request a redraw, and reset stops the animators and returns to the pull
 * picture.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.AnimProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.HeaderProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.RepeatCheckListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.ReleaseDelayListener;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.example.novelaarmerge.R;

public class RefreshingAnimView extends View {

    /**
     * Splits a length along a 45-degree diagonal: length / SQRT2 is the equal x and y offset.
     */
    public static final double SQRT2 = Math.sqrt(2);

    /**
     * Starts at 1 and reset puts it back to 1; nextRefreshCount hands out the current value, then
     * increments it.
     */
    public int refreshCount = 1;
    /**
     * Only when this is positive does startLoading attach a RepeatCheckListener to the endless
     * loading animator.
     */
    public int loopCount;
    /**
     * Holds one of the STATE_ constants; onDraw draws nothing for any other value.
     */
    public int drawState;

    /**
     * Offscreen layer sized in onSizeChanged; drawing into it through mCanvas lets clearPaint
     * erase earlier shapes without erasing what lies behind the view.
     */
    public Bitmap bitmap;
    public Canvas mCanvas;
    public Paint paint, clearPaint;
    public Matrix matrix;
    public Camera mCamera;

    public float viewSize;
    /**
     * Set in onMeasure from fixed dp sizes, not scaled to viewSize; expandRadius is the hole cut
     * in the sector and grows from 0 to innerRadius.
     */
    public float outerRadius, innerRadius, mLineLength, mDotRadius, expandRadius;

    /**
     * startPoint is where the diagonal line leaves the outer circle, 45 degrees below and to the
     * right of center.
     */
    public PointF center = new PointF();
    public PointF startPoint = new PointF();
    public PointF mDotCenter = new PointF();
    public RectF arcRect = new RectF();

    public ValueAnimator mLoadingAnimator = null;
    public ValueAnimator mReleaseAnimator = null;
    /**
     * Each progress value lies in 0..1 and is read by the draw methods.
     */
    public float mPullProgress = 0f, fadeProgress = 0f, animProgress = 0f, arcProgress = 0f, dotProgress = 0f;

    public int colorRes = R.color.pull_loading_refresh_anim_color;

    public RefreshingAnimView(Context context) {
        super(context);

        init();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ResUtils.getColor(colorRes));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mCamera = new Camera();
        matrix = new Matrix();

        drawState = STATE_LOAD_FIRST;

        setId(R.id.refreshing_anim_view);
    }

    public void reset() {
        // Animators are stopped first so that no listener writes progress after the reset.
        cancelAnimators();

        clearAnimation();

        mPullProgress = 0f;

        refreshCount = 1;
        drawState = STATE_LOAD_FIRST;

        this.postInvalidate();
    }

    public static interface AnimStateListener {

    }

    public void setAnimStateListener(AnimStateListener listener) {

    }

    /**
     * Updates the paint at once, though the pull picture also reloads this color on every frame.
     */
    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
        //update paint
        paint.setColor(ResUtils.getColor(colorRes));
    }

    public void setLoopCount(int count) {
        this.loopCount = count;
    }

    private static final int STATE_LOAD_FIRST = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_LOADING = 3;

    public void startReleaseAnimation() {
        // If a previous release animator exists, both animators are cancelled, not only that one;
        // a new 300 ms linear animator from 0 to 1 is built on every call.
        drawState = STATE_RELEASE;

        if (mReleaseAnimator != null) {
            cancelAnimators();
        }

        mReleaseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mReleaseAnimator.setDuration(300L);
        mReleaseAnimator.setInterpolator(new LinearInterpolator());
        mReleaseAnimator.addUpdateListener(new HeaderProgressListener(this));
        mReleaseAnimator.addListener(new ReleaseDelayListener(this));
        if (!mReleaseAnimator.isRunning()) {
            mReleaseAnimator.start();
        }
    }

    /**
     * Clamps the input to 0..1; for example 0.75 gives arcProgress 0.75, expandRadius (0.25 / 0.5)
     * * innerRadius = half of innerRadius, and dotProgress 0.125 / 0.375 = one third.
     */
    public void setPullProgress(float value) {
        if (value < 0f) {
            value = 0f;
        }
        if (value > 1f) {
            value = 1f;
        }
        mPullProgress = value;
        this.arcProgress = value;
        // Below half-way only the sector grows; from 0.5 the hole opens, and from 0.625 the line
        // extends.
        if (value >= 0.5f) {
            this.expandRadius = (value - 0.5f) / 0.5f * innerRadius;
            if (value < 0.625f) {
                this.dotProgress = 0f;
            } else {
                this.dotProgress = (value - 0.625f) / 0.375f;
                //calculate the dot center
                float centerX = startPoint.x + (float) (mLineLength * dotProgress / SQRT2);
                float centerY = startPoint.y + (float) (mLineLength * dotProgress / SQRT2);
                mDotCenter.set(centerX, centerY);
            }
        } else {
            this.dotProgress = 0f;
            this.expandRadius = 0f;
        }

        this.postInvalidate();
    }

    public static void startLoading(RefreshingAnimView view, long duration) {
        view.drawState = STATE_LOADING;

        if (view.mLoadingAnimator != null) {
            view.cancelAnimators();
        }

        view.mLoadingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        view.mLoadingAnimator.setDuration(duration);
        view.mLoadingAnimator.setInterpolator(new LinearInterpolator());
        // Repeats without end; the animator stops only through cancelAnimators or a listener.
        view.mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        view.mLoadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        view.mLoadingAnimator.addUpdateListener(new AnimProgressListener(view));
        if (view.loopCount > 0) {
            view.mLoadingAnimator.addListener(new RepeatCheckListener(view));
        }
        if (!view.mLoadingAnimator.isRunning()) {
            view.mLoadingAnimator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the smaller side so the square drawing area fits inside the view.
        viewSize = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
        getContext();
        outerRadius = DensityUtils.dip2px(8.0f);
        getContext();
        innerRadius = DensityUtils.dip2px(6.5f);
        getContext();
        mLineLength = DensityUtils.dip2px(5.0f);
        getContext();
        mDotRadius = DensityUtils.dip2px(7.5f);

        center.set(viewSize / 2f, viewSize / 2f);
        // Offsetting by outerRadius / SQRT2 on both axes puts the point on the outer circle at 45
        // degrees.
        startPoint.set(viewSize / 2f + (float) (outerRadius / SQRT2), viewSize / 2f + (float) (outerRadius / SQRT2));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // createBitmap rejects a zero size, so the old layer is kept; onDraw draws nothing while
        // no bitmap exists.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        switch (drawState) {
            case STATE_LOAD_FIRST:
                if (bitmap != null && mCanvas != null) {
                    // The layer must be emptied each frame, since shapes from the previous frame
                    // would otherwise stay.
                    bitmap.eraseColor(Color.TRANSPARENT);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ResUtils.getColor(colorRes));
                    // 76 of 255 is about 30 percent opacity, matching the release picture at
                    // fadeProgress 0, where (int) (255 * 0.3) is also 76.
                    paint.setAlpha(76);

                    arcRect.set(
                            center.x - outerRadius,
                            center.y - outerRadius,
                            center.x + outerRadius,
                            center.y + outerRadius);
                    // useCenter true draws a pie slice; the negative sweep runs counter-clockwise
                    // from the top, so arcProgress 0.25 fills the quarter from 12 o'clock to 9
                    // o'clock.
                    mCanvas.drawArc(arcRect, -90f, -360f * arcProgress, true, paint);

                    //clear
                    mCanvas.drawCircle(center.x, center.y, expandRadius, clearPaint);

                    if (dotProgress > 0f) {
                        // The dot radius is 0.75 pixels, not converted from dp.
                        mCanvas.drawCircle(mDotCenter.x, mDotCenter.y, 0.75f, paint);

                        paint.setStyle(Paint.Style.STROKE);
                        getContext();
                        paint.setStrokeWidth(DensityUtils.dip2px(1.5f));
                        mCanvas.drawLine(startPoint.x, startPoint.y, mDotCenter.x, mDotCenter.y, paint);
                    }

                    // A null paint copies the layer unchanged.
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
                break;
            case STATE_RELEASE:
                drawPulling(canvas);
                break;
            case STATE_LOADING:
                drawLoading(canvas);
                break;
            default:
                break;

        }
        canvas.restore();
    }

    public final void drawLoading(Canvas canvas) {
        if (bitmap != null && mCanvas != null) {
            bitmap.eraseColor(Color.TRANSPARENT);

            paint.setStyle(Paint.Style.FILL);

            // Opacity peaks mid-cycle: animProgress 0.5 gives 0.6 (alpha 153) and 0 or 1 gives 0.3
            // (alpha 76); in night mode the range is 0.1 to 0.3.
            double alphaRatio = 0.3 + 0.3 * (1.0 - Math.abs((animProgress - 0.5) * 2));
            if (NightModeHelper.isNightMode()) {
                alphaRatio = 0.1 + 0.2 * (1.0 - Math.abs((animProgress - 0.5) * 2));
            }
            // This picture and the release picture use the fixed default color resource, not
            // colorRes.
            paint.setColor(ResUtils.getColor(R.color.pull_loading_refresh_anim_color));
            paint.setAlpha((int) (255 * alphaRatio));

            mCanvas.drawCircle(center.x, center.y, mDotRadius, paint);

            matrix.reset();

            mCamera.save();
            // Moving the camera far back along z flattens the perspective, so the turning layer is
            // not stretched much.
            mCamera.setLocation(0, 0, -100);
            // Starts edge-on at 90 degrees and makes one full turn per animator cycle.
            mCamera.rotateY(90 + 360 * animProgress);
            mCamera.getMatrix(matrix);
            mCamera.restore();

            // preTranslate来调整中心
            matrix.preTranslate(-center.x, -center.y);
            // With center moved to the origin before the camera matrix and moved back after it,
            // the turn pivots on center, not on the top-left corner.
            matrix.postTranslate(center.x, center.y);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public final void drawPulling(Canvas canvas) {
        if (bitmap != null && mCanvas != null) {
            bitmap.eraseColor(Color.TRANSPARENT);

            paint.setStyle(Paint.Style.FILL);

            // fadeProgress 0 to 1 raises opacity from 30 to 60 percent.
            double alphaRatio = 0.3 + 0.3 * fadeProgress;
            paint.setColor(ResUtils.getColor(R.color.pull_loading_refresh_anim_color));
            paint.setAlpha((int) (255 * alphaRatio));

            // Places the dot at the end of a full-length line; x serves for both coordinates
            // because startPoint lies on the diagonal, so its x and y are equal.
            float dotCenter = startPoint.x + (float) (mLineLength / SQRT2);

            mCanvas.drawCircle(center.x, center.y, outerRadius, paint);
            // Cuts the full inner hole, giving the same ring as the pull picture at progress 1.
            mCanvas.drawCircle(center.x, center.y, innerRadius, clearPaint);
            mCanvas.drawCircle(dotCenter, dotCenter, 0.75f, paint);

            paint.setStyle(Paint.Style.STROKE);
            getContext();
            paint.setStrokeWidth(DensityUtils.dip2px(1.5f));
            mCanvas.drawLine(startPoint.x, startPoint.y, dotCenter, dotCenter, paint);

            matrix.reset();
            mCamera.save();
            mCamera.setLocation(0, 0, -100);
            // Turns from 0 to 90 degrees, where the layer is edge-on; drawLoading starts at that
            // same 90 degrees, so the hand-over shows no jump.
            mCamera.rotateY(fadeProgress * 90);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            matrix.preTranslate(-center.x, -center.y);
            matrix.postTranslate(center.x, center.y);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public final void cancelAnimators() {
        if (mReleaseAnimator != null) {
            mReleaseAnimator.setRepeatCount(0);
            // Listeners are removed before end(), because end() jumps to the final value and would
            // otherwise send one more update and the end callbacks.
            mReleaseAnimator.removeAllUpdateListeners();
            mReleaseAnimator.removeAllListeners();
            mReleaseAnimator.end();
            mReleaseAnimator.cancel();
        }
        if (mLoadingAnimator != null) {
            mLoadingAnimator.setRepeatCount(0);
            mLoadingAnimator.removeAllUpdateListeners();
            mLoadingAnimator.removeAllListeners();
            mLoadingAnimator.end();
            mLoadingAnimator.cancel();
        }
    }

    public static void setFadeProgress(RefreshingAnimView action, float fadeProgress) {
        // postInvalidate makes the redraw request usable from any thread.
        action.fadeProgress = fadeProgress;
        action.postInvalidate();
    }

    public static void noOpUpdate(RefreshingAnimView action) {
        return;
    }

    /**
     * Returns the value before incrementing: after reset the first call returns 1 and leaves 2.
     */
    public static int nextRefreshCount(RefreshingAnimView action) {
        int count = action.refreshCount;
        action.refreshCount += 1;
        return count;
    }

    public static int getRefreshCount(RefreshingAnimView action) {
        return action.refreshCount;
    }

    public static int getLoopCount(RefreshingAnimView action) {
        return action.loopCount;
    }

    public static void setAnimProgress(RefreshingAnimView action, float animProgress) {
        // the first 20% of a cycle covers the first half of the rotation, the rest the second half
        if (animProgress < 0.2f) {
            // For example 0.1 maps to 0.25 and 0.6 maps to (0.4 / 0.8) * 0.5 + 0.5 = 0.75; both
            // branches give 0.5 at 0.2, so the mapping is continuous.
            animProgress = animProgress / 0.2f * 0.5f;
        } else {
            animProgress = (animProgress - 0.2f) / 0.8f * 0.5f + 0.5f;
        }
        action.animProgress = animProgress;
        action.postInvalidate();
    }
}
