/*
 * Fills a rectangle of the model's width and height in the model's solid color. Draw maps the
 * corners through parentMatrix into a path and combines three alphas: the ancestor alpha, the
 * color's own alpha and the transform opacity. Bounds are the same rectangle mapped through
 * transformMatrix.
 */
package com.bytedance.adsdk.lottie.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.LottieDrawable2;
import com.bytedance.sdk.commonsdk.biz.proguard.animation.BaseKeyframeAnimation;
import com.bytedance.sdk.commonsdk.biz.proguard.paint.FillPaint;

/**
 * 矩形
 */
public class RectLayer extends BaseLayer {

    private final RectF rect = new RectF();
    private final Paint paint;
    /**
     * Holds four corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * and is reused on every draw.
     */
    private final float[] pointBuffer = new float[8];
    private final Path path = new Path();
    private final LayerModel layerModel;

    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;


    RectLayer(LottieDrawable2 lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layerModel = layerModel;
        paint = new FillPaint();
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.getSolidColor());
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int ancestorAlpha) {
        super.draw(canvas, parentMatrix, ancestorAlpha);
        int alpha = Color.alpha(layerModel.getSolidColor());
        // A fully transparent solid color draws nothing, so the alpha math and path building are
        // skipped.
        if (alpha == 0) {
            return;
        }

        float newAlpha = ancestorAlpha / 255f;
        float layerAlpha = alpha / 255f;
        // A transform without opacity counts as 100, that is, fully opaque.
        int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
        // Example: ancestorAlpha 255, color alpha 255 and opacity 50 give 1.0 * (1.0 * 50 / 100) =
        // 0.5, then 127.5, which the int cast truncates to 127.
        float finalAlpha = newAlpha * (layerAlpha * opacity / 100f);
        float temp = finalAlpha * 255f;
        int resultAlpha = (int) temp;

        paint.setAlpha(resultAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Truncation can yield 0 when the product is small, and then nothing is drawn even though
        // the color is visible.
        if (resultAlpha > 0) {
            pointBuffer[0] = 0;
            pointBuffer[1] = 0;
            pointBuffer[2] = layerModel.getWidth();
            pointBuffer[3] = 0;
            pointBuffer[4] = layerModel.getWidth();
            pointBuffer[5] = layerModel.getHeight();
            pointBuffer[6] = 0;
            pointBuffer[7] = layerModel.getHeight();

            // The corners are mapped here rather than by transforming the canvas, so the path is
            // already in canvas coordinates.
            parentMatrix.mapPoints(pointBuffer);
            path.reset();
            path.moveTo(pointBuffer[0], pointBuffer[1]);
            path.lineTo(pointBuffer[2], pointBuffer[3]);
            path.lineTo(pointBuffer[4], pointBuffer[5]);
            path.lineTo(pointBuffer[6], pointBuffer[7]);
            path.lineTo(pointBuffer[0], pointBuffer[1]);
            path.close();

            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        rect.set(0, 0, layerModel.getWidth(), layerModel.getHeight());
        // The rectangle is reset to the model size before mapping, so earlier results never build
        // up, and outBounds is overwritten rather than unioned.
        transformMatrix.mapRect(rect);
        outBounds.set(rect);
    }
}
