/*
 * A loading indicator that draws a translucent dot into an offscreen bitmap and spins that bitmap
 * about its vertical axis with a Camera. A ValueAnimator runs 0 to 1 every 750 ms and passes its
 * frames to a LoadingFrameListener. The progress field, which the static setProgress stores, sets
 * both the rotation angle and the dot's alpha in onDraw. The animator starts at construction and
 * again on attach, and stops on detach. onSizeChanged builds the bitmap, and onDraw draws nothing
 * until a bitmap exists.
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
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.LoadingFrameListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.example.novelaarmerge.R;

public class LoadingAnimView extends View {

    public Paint paint;

    public Camera camera;

    public ValueAnimator animator;

    /**
     * Animation phase in [0, 1]: 0 gives 0°, 0.5 gives 180° and the highest alpha.
     */
    public float progress = 0;

    /**
     * Offscreen target matching the view size; it is null while either dimension is 0.
     */
    public Bitmap bitmap;

    public Canvas bitmapCanvas;

    public Matrix matrix;

    public LoadingAnimView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        camera = new Camera();
        matrix = new Matrix();
        // The animation starts here, before the view is attached, and onAttachedToWindow replaces
        // this animator with a new one.
        startAnimation();
    }

    public void startAnimation() {
        // The previous animator is shut down first, so two animators never drive the same view.
        if (animator != null) {
            cancelAnimator();
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(750);
        // Forty repeats after the first run give 41 cycles of 750 ms, about 30.75 s. After that
        // the animation stays still until startAnimation runs again.
        animator.setRepeatCount(40);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new LoadingFrameListener(this));
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public final void cancelAnimator() {
        if (animator != null) {
            // The repeat count is cleared and the listeners are removed before end(), so jumping
            // to the final value sends no last frame to LoadingFrameListener.
            animator.setRepeatCount(0);
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && bitmapCanvas != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int size = ScreenUtils2.dpToPixels(6f);
            // The bitmap is reused between frames, so the previous dot is cleared first.
            bitmap.eraseColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(NovelAdUtils.getResColor(R.color.pull_load_footer_image_color));
            // alpha pulses between 0.3 and 0.6 over one animation cycle
            paint.setAlpha((int) (((1.0 - Math.abs(progress - 0.5) * 2.0) * 0.3 + 0.3) * 255.0));
            // Dot of radius 6dp, centered. At progress 0.25 the alpha above is (1 − 0.5) × 0.3 +
            // 0.3 = 0.45, which is 114 of 255.
            bitmapCanvas.drawCircle(width / 2f, height / 2f, size, paint);

            matrix.reset();
            // save and restore enclose the rotation, so the camera state does not build up from
            // one frame to the next.
            camera.save();
            camera.setLocation(0, 0, -100);
            // Example: progress 0.25 rotates 90°, which leaves the bitmap edge-on.
            camera.rotateY(progress * 360);
            camera.getMatrix(matrix);

            camera.restore();

            // Moving the center to the origin before the rotation and back after it makes the
            // bitmap spin about its middle rather than its top-left corner.
            matrix.preTranslate(-width / 2f, -height / 2f);
            matrix.postTranslate(width / 2f, height / 2f);

            canvas.drawBitmap(bitmap,matrix,null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is allocated on every nonzero size change. Bitmap.createBitmap throws if
        // either dimension is 0.
        if (w <= 0 || h <= 0) {
            bitmap = null;
            bitmapCanvas = null;
            return;
        }
        // getWidth and getHeight already equal w and h when this callback runs.
        bitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    /**
     * Stores progress without calling invalidate, so a redraw has to be requested by the caller.
     */
    public static float setProgress(LoadingAnimView loadingAnimView, float progress) {
        loadingAnimView.progress = progress;
        return progress;
    }

    public void stopAnimation() {
        cancelAnimator();
        // clearAnimation also drops any view Animation, which is separate from the ValueAnimator.
        clearAnimation();
    }
}
