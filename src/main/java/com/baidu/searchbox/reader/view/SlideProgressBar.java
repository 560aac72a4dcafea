/*
 * Draws a horizontal slider whose track and progress are round-capped lines as thick as the view,
 * then an overridable overlay, then optional fixed images at both ends and a thumb image at the
 * current value. onSizeChanged fixes the line ends, onDraw maps progress from [min, max] onto that
 * span, and touch handling maps a touch x back into that range. Gestures are reported to a
 * SeekBar.OnSeekBarChangeListener that always receives null as its SeekBar. setMin and setMax
 * neither clamp the current progress nor redraw.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class SlideProgressBar extends View {
    /**
     * Shared by every drawing step and by subclass overlays; onDraw sets its width and color again
     * each pass, so earlier values do not carry over.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run before the constructor body, so the constructor assigns these again
     * once the defaults are stored.
     */
    public int trackColor = defaultTrackColor;
    public int progressColor = defaultProgressColor;
    /**
     * Line endpoints in pixels, set only by onSizeChanged, so they stay 0 until the first layout.
     */
    public float startX, startY, endX, endY;
    public int min = 0, max = 100;
    /**
     * Static, so all instances share them and each new instance overwrites them.
     */
    public static int defaultTrackColor;
    public static int defaultProgressColor;
    public static int defaultAccentColor;
    /**
     * Kept as a float: touch input stores fractional values, while setProgress stores whole
     * numbers; both clamp it to [min, max].
     */
    public float progress;
    /**
     * Pixel x where the progress line ends, written during onDraw; getProgressX returns the value
     * from the last draw.
     */
    public float progressX;
    /**
     * True only when the last touch update changed the integer part of progress.
     */
    public boolean progressChanged;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public Bitmap thumb;
    public Bitmap startThumb, endThumb;

    public SlideProgressBar(Context context) {
        this(context, null);
    }

    public SlideProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shared defaults are refreshed on every construction
        defaultTrackColor = NovelAdUtils.getResColor(R.color.GC17);
        defaultProgressColor = NovelAdUtils.getResColor(R.color.GC37);
        defaultAccentColor = NovelAdUtils.getResColor(R.color.GC36);
        trackColor = defaultTrackColor;
        progressColor = defaultProgressColor;
        // With a round cap and a stroke as wide as the view is tall, each line end becomes a half
        // circle of radius height/2, which is why onSizeChanged insets the ends by that much.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFilterBitmap(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 300, height 20, no padding gives startX 10, endX 290 and y 10.
        startX = getHeight() / 2f + getPaddingLeft();
        startY = getHeight() / 2f + getPaddingTop();
        endX = getWidth() - getHeight() / 2f - getPaddingRight();
        endY = getHeight() / 2f + getPaddingTop();
    }

    /**
     * 根据进度画线, 更新滑块位置
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(getHeight());

        paint.setColor(trackColor);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(progressColor);
        // Example: min 0, max 100, progress 25 gives 10 + 280 * 25 / 100 = 80. max must be greater
        // than min for the result to be a finite position.
        progressX = startX + ((endX - startX) * (progress - min) / (max - min));
        canvas.drawLine(startX, startY, progressX, endY, paint);

        // Black with full alpha is used for the bitmaps below, so they draw fully opaque.
        paint.setColor(Color.BLACK);
        drawOverlay(canvas);

        if (startThumb != null) {
            canvas.drawBitmap(startThumb, (getHeight() - startThumb.getHeight()) / 2.0F, (getHeight() - startThumb.getHeight()) / 2.0F, paint);
        }

        if (endThumb != null) {
            float offset = getWidth() - getHeight();
            canvas.drawBitmap(endThumb, (getHeight() - endThumb.getHeight()) / 2.0F + offset, (getHeight() - endThumb.getHeight()) / 2.0F, paint);
        }
        if (thumb != null) {
            // The thumb's square moves from 0 to width - height, so its centre tracks progressX
            // when there is no padding: width 300, height 20, progress 25 gives left 70 and centre
            // 80.
            float left = (getWidth() - getHeight()) * (progress - min) / (max - min);
            canvas.drawBitmap(thumb, (getHeight() - thumb.getHeight()) / 2.0F + left, (getHeight() - thumb.getHeight()) / 2.0F, paint);
        }
    }

    /**
     * Hook for subclasses; it runs after both lines and before the images, so anything drawn here
     * lies under the thumbs.
     */
    public void drawOverlay(Canvas canvas) {

    }

    /**
     * Does not call invalidate, so the images show up at the next draw; a resource id of 0 removes
     * an image.
     */
    public void setEndThumbs(int startResId, int endResId) {
        startThumb = loadBitmap(startResId);
        endThumb = loadBitmap(endResId);
    }

    public void setThumbResource(int resId) {
        thumb = loadBitmap(resId);
        invalidate();
    }

    /**
     * Scales bmp to exactly w by h pixels without filtering; a 40 by 40 bitmap with w and h of 20
     * gets a scale of 0.5.
     */
    public void setScaledThumb(Bitmap bmp, int w, int h) {
        int width = bmp.getWidth(); // bit map size
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) w) / width, ((float) h) / height);
        thumb = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
        invalidate();
    }

    public final Bitmap loadBitmap(int resId) {
        // An id of 0 means no image, and callers treat the null result as nothing to draw.
        if (resId == 0)
            return null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 keeps no alpha channel, so transparent pixels in the resource do not stay
        // transparent.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap shadowBmp = BitmapFactory.decodeResource(getResources(), resId, opts);
        return Bitmap.createBitmap(shadowBmp, 0, 0, shadowBmp.getWidth(), shadowBmp.getHeight());
    }

    public void setColors(int progressColor, int trackColor) {
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public int getProgress() {
        // Truncates toward zero, so 42.9 reads as 42.
        return (int) progress;
    }

    /**
     * Clamps to [min, max] (with 0 and 100, 150 becomes 100 and -5 becomes 0) and redraws, but
     * does not notify the listener.
     */
    public void setProgress(int progress1) {
        if (progress1 >= max) {
            progress1 = max;
        }
        if (progress1 <= min) {
            progress1 = min;
        }
        progress = progress1;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The raw action is compared, so extra-finger actions, which carry pointer bits, reach the
        // default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (seekBarListener != null) {
                    // Every callback gets null for the SeekBar argument, so listeners must not use
                    // it.
                    seekBarListener.onStopTrackingTouch(null);
                }
                break;
            // Progress is updated before onStartTrackingTouch, so a listener already sees the
            // touched value when tracking starts.
            case MotionEvent.ACTION_DOWN:
                updateProgressFromTouch(event);
                if (seekBarListener != null) {
                    seekBarListener.onStartTrackingTouch(null);
                    if (progressChanged) {
                        seekBarListener.onProgressChanged(null, (int) progress, true);
                    }
                }
                // Consuming the down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                if (seekBarListener != null) {
                    if (progressChanged) {
                        seekBarListener.onProgressChanged(null, (int) progress, true);
                    }
                }
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void updateProgressFromTouch(MotionEvent event) {
        float touchProgressX = event.getX();
        // Inverse of the mapping in onDraw: with startX 10, endX 290, min 0 and max 100, a touch
        // at x 150 gives 140 * 100 / 280 = 50.
        float realTouchProgressX = min + (touchProgressX - startX) * (max - min) / (endX - startX);
        if (realTouchProgressX <= min) {
            realTouchProgressX = min;
        }
        if (realTouchProgressX >= max) {
            realTouchProgressX = max;
        }
        // Cleared first, so a touch that lands on the same value reports no change.
        progressChanged = false;
        if (progress == realTouchProgressX)
            return;
        // Only integer steps count: moving from 50.2 to 50.7 stores the value and redraws, but the
        // listener is not told.
        progressChanged = (int) progress != (int) realTouchProgressX;
        progress = realTouchProgressX;
        invalidate();
    }


    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    public float getProgressX() {
        return progressX;
    }
}
