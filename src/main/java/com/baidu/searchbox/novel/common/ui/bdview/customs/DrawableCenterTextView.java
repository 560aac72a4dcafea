/*
 * Draws a TextView with an optional custom background, and centres its first compound drawable and
 * text together. The background is drawn only when activeFlag is set and colorPair is non-null. It
 * is a rounded GradientDrawable with an optional 0.5dp stroke and an optional 0.5dp edge line. Its
 * fill switches between the pair's two colors as onTouchEvent sets and clears pressed and
 * invalidates. Every color field takes either a String, which Color.parseColor reads, or an
 * Integer, which goes to NovelAdUtils.getResColor. setShadowLayer also turns the shadow offset
 * into view padding.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

public class DrawableCenterTextView extends TextView {
    /**
     * Only a String or an Integer sets the stroke; any other value leaves the stroke unchanged.
     */
    public Object strokeColor;
    public boolean hasStroke;
    public Object lineColor;
    public boolean showLine;
    /**
     * Selects the edge line: 0 is the left edge, 1 the top, 2 the right and 3 the bottom. Any
     * other value draws the diagonal from (0,0) to (width,height).
     */
    public int linePosition;
    // Karte ve Arka Plan Ayarları
    public boolean activeFlag;
    /**
     * The first value is the normal fill and the second is the pressed fill. Which parser is used
     * is always decided by the type of the first value.
     */
    public Pair<Object, Object> colorPair;
    public boolean pressed;
    public float cornerRadius;
    public boolean drawableCentered;
    public float widthScale;
    public GradientDrawable backgroundDrawable = new GradientDrawable();
    // Gölge Efekti için Paint
    public Paint shadowPaint = null;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        Path path = new Path();
        // Durum ve Renk ile ilgili varsayılan değerler
        colorPair = null;
        pressed = false;
        // A negative radius is a sentinel. onDraw then falls back to a 4-pixel radius.
        cornerRadius = -1.0f;
        // At 0, the centered background has zero width until setWidthScale is called.
        widthScale = 0.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Durum etkinse, özel çizim
        if (isStateActive()) {
            if (cornerRadius >= 0.0f) {
                this.backgroundDrawable.setCornerRadius(cornerRadius);
            } else {
                this.backgroundDrawable.setCornerRadius(4.0f);
            }

            if (hasStroke) {
                // Kenarlık çiziyorsa
                getContext();
                // Converts 0.5dp to whole pixels for the stroke width.
                int strokeWidth = ScreenUtils2.dpToPixels(0.5f);
                if (strokeColor instanceof String) {
                    this.backgroundDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor.toString()));
                } else if (strokeColor instanceof Integer) {
                    this.backgroundDrawable.setStroke(strokeWidth, NovelAdUtils.getResColor(Integer.valueOf(strokeColor.toString())));
                }
            }

            // The second color is read with the parser chosen from the first value's type. Both
            // values should therefore be the same kind.
            if (pressed) { // Basıldıysa
                if (colorPair.first instanceof String) {
                    this.backgroundDrawable.setColor(Color.parseColor(colorPair.second.toString()));
                } else if (colorPair.first instanceof Integer) {
                    this.backgroundDrawable.setColor(NovelAdUtils.getResColor(Integer.valueOf(colorPair.second.toString())));
                }
            } else { // Basılmadıysa
                if (colorPair.first instanceof String) {
                    this.backgroundDrawable.setColor(Color.parseColor(colorPair.first.toString()));
                } else if (colorPair.first instanceof Integer) {
                    this.backgroundDrawable.setColor(NovelAdUtils.getResColor(Integer.valueOf(colorPair.first.toString())));
                }
            }

            canvas.save();
            if (drawableCentered) {
                if (backgroundDrawable != null) {
                    int[] size = {getWidth(), getHeight()};
                    if (drawableCentered) {
                        // Example: a width of 200 with widthScale 0.6 gives 120. With centerX at
                        // 100, the bounds run from 40 to 160, at full height.
                        size[0] = (int) (getWidth() * widthScale);
                        size[1] = getHeight();
                    }
                    int centerX = getWidth() / 2;
                    int left = centerX - size[0] / 2;
                    int right = centerX + size[0] / 2;
                    backgroundDrawable.setBounds(left, 0, right, getHeight());
                }
            } else {
                backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            }

            backgroundDrawable.draw(canvas);

            // Çizgi ekleme
            if (showLine) {
                float startX = 0f;
                float startY = 0f;
                float stopX = getWidth();
                float stopY = getHeight();

                Paint mPaint = new Paint();
                getContext();
                mPaint.setStrokeWidth(ScreenUtils2.dpToPixels(0.5f));
                if (lineColor instanceof String) {
                    mPaint.setColor(Color.parseColor(lineColor.toString()));
                } else if (lineColor instanceof Integer) {
                    mPaint.setColor(NovelAdUtils.getResColor(Integer.valueOf(lineColor.toString())));
                }

                // Starts from the full diagonal (0,0) to (width,height) and overrides some
                // coordinates per edge. For example, case 2 keeps stopX at the width and stopY at
                // the height, which gives the right edge.
                switch (linePosition) {
                    case 0:
                        startX = 0f;
                        startY = 0f;
                        stopX = 0f;
                        break;
                    case 1:
                        startX = 0f;
                        startY = 0f;
                        stopY = 0f;
                        break;
                    case 2:
                        startX = getWidth();
                        break;
                    case 3:
                        startY = getHeight();
                        break;
                }
                // A new Paint is allocated on every draw that has a line.
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }

            canvas.restore();
        }

        // Ortalanmış çizim bölümü
        int leftOffset = 0;
        int bottomOffset = 0;
        int drawableIndex = -1;
        Drawable drawable = null;
        // The array order is left, top, right, bottom. Only the first non-null drawable takes part
        // in the centering.
        Drawable[] compoundDrawables = getCompoundDrawables();

        if (compoundDrawables != null) {
            for (int i = 0; i < compoundDrawables.length; i++) {
                if (compoundDrawables[i] != null) {
                    drawable = compoundDrawables[i];
                    drawableIndex = i;
                    break;
                }
            }
        }

        int textWidth = DisplayUtils.measureTextWidth(this);
        int textHeight = DisplayUtils.measureTextHeight(this);
        int drawablePadding = getCompoundDrawablePadding();
        int drawableWidth = 0;
        int drawableHeight = 0;

        // The size comes from the drawable's current bounds. A drawable whose bounds were never
        // set therefore counts as 0 by 0.
        if (drawable != null) {
            Rect drawableBounds = drawable.getBounds();
            drawableWidth = drawableBounds.right - drawableBounds.left;
            drawableHeight = drawableBounds.bottom - drawableBounds.top;
        }

        // For a left or right drawable, leftOffset is the total content width. For a top or bottom
        // drawable, bottomOffset is the total content height.
        switch (drawableIndex) {
            case 0:
            case 2:
                leftOffset = textWidth + drawableWidth + drawablePadding;
                break;
            case 1:
            case 3:
                bottomOffset = textHeight + drawableHeight + drawablePadding;
                break;
        }

        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int dx = 0;
        int dy = 0;
        // Gravity pins the content to one side, and dx or dy holds the leftover space. Example:
        // inner width 300, text 100, drawable 24 and padding 8 give content 132 and dx 168, so the
        // content shifts 84 and sits centred. Right and bottom use negative offsets to move back.
        switch (drawableIndex) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                dx = innerWidth - leftOffset;
                break;
            case 1:
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                dy = innerHeight - bottomOffset;
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                dx = leftOffset - innerWidth;
                break;
            case 3:
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                dy = bottomOffset - innerHeight;
                break;
            default:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                dx = innerWidth - textWidth;
        }

        // Integer division halves the leftover space. The translate comes after the background is
        // drawn, so only the text and drawables move, not the background.
        canvas.translate(dx / 2, dy / 2);
        super.onDraw(canvas);
    }

    /**
     * Gölgeyi iç Paint nesnesine uygular ve görünümün dolgusunu gölgeye göre ayarlar.
     */
    @Override
    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        // The paint is created once, on the first call, and is reconfigured with the new shadow on
        // every call.
        if (shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setAntiAlias(true);
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            shadowPaint.setXfermode(porterDuffXfermode);
        }
        // Every edge starts at radius and is shifted by the offset. Example: radius 4, dx 2 and dy
        // -6 give left and right 6, and top and bottom -2, which is clamped to 0.
        RectF rectF = new RectF(radius, radius, radius, radius);
        rectF.offset(dx, dy);
        // Negative values clamp to 0. Others round to the nearest pixel by adding 0.5 before
        // truncating.
        int left = rectF.left < 0f ? 0 : (int) (rectF.left + 0.5f);
        int right = rectF.right < 0f ? 0 : (int) (rectF.right + 0.5f);
        int top = rectF.top < 0f ? 0 : (int) (rectF.top + 0.5f);
        int bottom = rectF.bottom < 0f ? 0 : (int) (rectF.bottom + 0.5f);
        // Replaces any padding set earlier, including padding from XML.
        setPadding(left, top, right, bottom);
        shadowPaint.setShadowLayer(radius, dx, dy, shadowColor);
        super.setShadowLayer(radius, dx, dy, shadowColor);
    }

    public void setWidthScale(float scale) {
        // Redraws only when the value actually changes. postInvalidate also lets this be called
        // off the UI thread.
        if (widthScale != scale) {
            widthScale = scale;
            postInvalidate();
        }
    }

    public final boolean isStateActive() {
        // The colorPair null check is what protects onDraw's reads of colorPair.first and
        // colorPair.second.
        return activeFlag && colorPair != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down sets pressed, while up and cancel clear it. Other actions leave it unchanged. The
        // superclass still handles every event and supplies the return value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isStateActive()) {
                    pressed = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isStateActive()) {
                    pressed = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isStateActive()) {
                    pressed = false;
                    invalidate();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableCentered(boolean centered) {
        // Does not invalidate, so the change appears on the next draw.
        drawableCentered = centered;
    }
}
