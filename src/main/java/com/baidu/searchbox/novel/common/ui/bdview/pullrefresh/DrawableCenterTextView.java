/*
 * A TextView that can paint a rounded, optionally stroked background with a normal or pressed
 * fill, plus a divider on one side, and that centers its text together with a single compound
 * drawable. onTouchEvent sets the pressed flag and invalidates. onDraw reads that flag and the
 * public style fields to paint the background, then measures the text and drawable and translates
 * the canvas before the standard TextView drawing. setCompoundDrawableAt gives the drawable
 * explicit bounds, and onDraw uses those bounds to size the centered block. The background and
 * divider are painted only while stateColorEnabled is true and stateColors is set.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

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

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.TextSizeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ColorResUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DpUtils;

public class DrawableCenterTextView extends TextView {

    /**
     * One drawable is shared across all draws. Each onDraw pass resets its corner radius, fill
     * color and bounds, and also its stroke when hasStroke is set.
     */
    public GradientDrawable background = new GradientDrawable();
    /**
     * Created on the first setShadowLayer call and given the same shadow parameters as the text.
     */
    public Paint shadowPaint = null;

    /**
     * Divider and stroke colors. A String is passed to Color.parseColor and an Integer to
     * ColorResUtils.getColor. Any other type leaves the earlier color in place.
     */
    public Object lineColor;
    public Object strokeColor;
    /**
     * Divider side: 0 is left, 1 top, 2 right and 3 bottom. Any other value draws a diagonal from
     * the top-left corner to the bottom-right corner.
     */
    public int lineSide;
    public boolean hasStroke;
    public boolean stateColorEnabled;
    public boolean hasDivider;

    /**
     * first holds the normal fill and second the pressed fill. Each is a String or an Integer,
     * read the same way as lineColor.
     */
    public Pair<Object, Object> stateColors = null;
    public boolean pressed = false;
    /**
     * A negative value means unset, and onDraw then passes a radius of 4.
     */
    public float cornerRadius = -1.f;
    /**
     * Share of the view width that the background takes when centerDrawable is true. At the
     * default of 0 the background has zero width.
     */
    public float widthRatio = 0;

    public boolean centerDrawable;

    public DrawableCenterTextView(Context context){
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        new Path();
    }

    /**
     * Controls both the pressed tracking and all custom painting of the background and divider.
     */
    public final boolean shouldUseStateColors() {
        return this.stateColorEnabled && this.stateColors != null;
    }

    public void setCenterDrawable(boolean centerDrawable) {
        this.centerDrawable = centerDrawable;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Only DOWN, UP and CANCEL change the pressed state, so the pressed fill stays while the
     * finger moves until the gesture ends. The event is always passed on to TextView, so normal
     * click handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (shouldUseStateColors()) {
                    pressed = true;
                    invalidate();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (shouldUseStateColors()) {
                    pressed = false;
                    invalidate();
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (shouldUseStateColors()) {
                    pressed = false;
                    invalidate();
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas){
        if (shouldUseStateColors()) {
            if (cornerRadius >= 0) {
                background.setCornerRadius(cornerRadius);
            } else {
                background.setCornerRadius(4.0f);
            }

            // The stroke is half a dp wide.
            if (hasStroke) {
                int mStroke = DpUtils.dpToPx(0.5f);
                if (strokeColor instanceof String) {
                    background.setStroke(mStroke, Color.parseColor(strokeColor.toString()));
                } else if (strokeColor instanceof Integer) {
                    background.setStroke(mStroke, ColorResUtils.getColor(Integer.valueOf(strokeColor.toString())));
                }
            }
            if (pressed) {
                if (stateColors.second instanceof String) {
                    background.setColor(Color.parseColor(stateColors.second.toString()));
                } else if (stateColors.second instanceof Integer) {
                    background.setColor(ColorResUtils.getColor(Integer.valueOf(stateColors.second.toString())));
                }
            } else {
                if (stateColors.first instanceof String) {
                    background.setColor(Color.parseColor(stateColors.first.toString()));
                } else if (stateColors.first instanceof Integer) {
                    background.setColor(ColorResUtils.getColor(Integer.valueOf(stateColors.first.toString())));
                }
            }
            canvas.save();
            // In centered mode the background is narrowed to widthRatio of the view width but
            // keeps the full height. For example, a width of 300 and a ratio of 0.5 give a 150 px
            // background spanning x = 75 to 225.
            if (centerDrawable) {
                if (background != null) {
                    int[] size = {getWidth(), getHeight()};

                    if (centerDrawable) {
                        size[0] = (int) (getWidth() * widthRatio);
                        size[1] = getHeight();
                    }

                    int centerX = getWidth() / 2;
                    int tempLeft = centerX - size[0] / 2;
                    int tempRight = centerX + size[0] / 2;
                    background.setBounds(tempLeft, 0, tempRight, getHeight());
                }
            } else {
                background.setBounds(0, 0, getWidth(), getHeight());
            }
            background.draw(canvas);

            // A new Paint with a half-dp stroke is built on each draw. The start and stop points
            // default to the full diagonal and are overwritten for sides 0 to 3.
            if (hasDivider) {
                int lineW = getWidth();
                int lineH = getHeight();
                float stopX = lineW;
                float stopY = lineH;
                float startX = 0;
                float startY = 0;
                Paint paint = new Paint();
                paint.setStrokeWidth(DpUtils.dpToPx(0.5f));

                if (lineColor instanceof String) {
                    paint.setColor(Color.parseColor(lineColor.toString()));
                } else if (lineColor instanceof Integer) {
                    paint.setColor(ColorResUtils.getColor(Integer.valueOf(lineColor.toString())));
                }

                switch (lineSide) {
                    case 0: //左
                        startX = 0;
                        startY = 0;
                        stopX = 0;
                        stopY = lineH;
                        break;
                    case 1: //顶部
                        startX = 0;
                        startY = 0;
                        stopX = lineW;
                        stopY = 0;
                        break;
                    case 2: //右
                        startX = getWidth();
                        startY = 0;
                        stopX = getWidth();
                        stopY = getHeight();
                        break;
                    case 3: //底部
                        startX = 0;
                        startY = getHeight();
                        stopX = getWidth();
                        stopY = getHeight();
                        break;
                }

                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
            canvas.restore();
        }

        // getCompoundDrawables returns the slots in the order left, top, right, bottom. The first
        // non-null entry is used and its index selects the layout case. If every slot is empty,
        // drawablePosition stays -1.
        Drawable[] drawables = getCompoundDrawables();

        int drawablePosition = -1;
        Drawable drawable = null;
        if(drawables != null) {
            for (int i=0; i<drawables.length; i++) {
                if (drawables[i] != null) {
                    drawable = drawables[i];
                    drawablePosition = i;
                    break;
                }
            }
        }

        // The text size comes from TextSizeUtils and the drawable size comes from its bounds. The
        // drawable therefore needs bounds set, as setCompoundDrawableAt does.
        int textWidth = TextSizeUtils.getTextWidth(this);
        int textHeight = TextSizeUtils.getTextHeight(this);
        int drawablePadding = getCompoundDrawablePadding();

        int drawableWidth = 0;
        int drawableHeight = 0;
        if(drawable != null){
            Rect bounds = drawable.getBounds();
            drawableWidth = bounds.right - bounds.left;
            drawableHeight = bounds.bottom - bounds.top;
        }

        // For a left or right drawable, the block width is text + drawable + padding. For a top or
        // bottom drawable, that sum is the block height. The other dimension stays 0 and is not
        // read.
        int bodyWidth = 0;
        int bodyHeight = 0;
        switch (drawablePosition){
            case 0:
            case 2:
                bodyWidth = textWidth + drawableWidth + drawablePadding;
                break;
            case 1:
            case 3:
                bodyHeight = textHeight + drawableHeight + drawablePadding;
                break;
        }

        int cWidth = getWidth();
        int cHeight = getHeight();
        int cPaddingLeft = getPaddingLeft();
        int cPaddingRight = getPaddingRight();
        int cPaddingTop = getPaddingTop();
        int cPaddingBottom = getPaddingBottom();
        cWidth = cWidth - cPaddingLeft - cPaddingRight;
        cHeight = cHeight - cPaddingTop - cPaddingBottom;


        // Gravity pins the block to one edge, and the canvas then moves by half the spare space so
        // the block ends up centered. For example, a content width of 200, text of 80, a drawable
        // of 24 and padding of 8 give a body of 112. The spare space is 88, so the shift is 44 to
        // the right. For a right drawable the shift is -44, which pulls the block left from the
        // right edge. Integer division drops half a pixel when the spare space is odd.
        int tranX = 0;
        int tranY = 0;
        switch (drawablePosition){
            case 0: //左
                this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tranX = cWidth - bodyWidth;
                break;
            case 1: //顶部
                this.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tranY = cHeight - bodyHeight;
                break;
            case 2: //右
                this.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tranX = bodyWidth - cWidth;
                break;
            case 3: //底部
                this.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                tranY = bodyHeight - cHeight;
                break;
            // With no drawable, the text alone is centered using its measured width.
            default:
                this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tranX = cWidth - textWidth;
                break;
        }
        canvas.translate(tranX / 2, tranY / 2);

        super.onDraw(canvas);
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        if (shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setAntiAlias(true);
            shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // Each padding is radius plus offset, rounded and floored at 0. Left and right both get
        // radius + dx, and top and bottom both get radius + dy. For example, radius 4, dx 2 and dy
        // -6 give 6 on the left and right and 0 on the top and bottom.
        RectF innerRectF = new RectF(radius, radius, radius, radius);
        innerRectF.offset(dx, dy);
        int padding = (int) (innerRectF.left < 0 ? 0 : innerRectF.left + 0.5f);
        int paddingRight = (int) (innerRectF.right < 0 ? 0 : innerRectF.right + 0.5f);
        int paddingTop = (int) (innerRectF.top < 0 ? 0 : innerRectF.top + 0.5f);
        int paddingBottom = (int) (innerRectF.bottom < 0 ? 0 : innerRectF.bottom + 0.5f);
        setPadding(padding, paddingTop, paddingRight, paddingBottom);
        shadowPaint.setShadowLayer(radius, dx, dy, color);
        super.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * 设置居中绘制时背景宽度占控件宽度的比例
     * @param ratio 背景宽度与控件宽度之比
     */
    public void setWidthRatio(float ratio) {
        // Redraws only when the ratio changes. postInvalidate allows this to be called from a
        // thread other than the UI thread.
        if (widthRatio != ratio) {
            widthRatio = ratio;
            this.postInvalidate();
        }
    }

    /**
     * 在指定位置（0左 1上 2右 3下）设置drawable，宽高不大于0时使用其固有尺寸
     * @param drawable
     * @param positon
     */
    public void setCompoundDrawableAt(Drawable drawable, int positon, int width, int height){
        // A null drawable or a position outside 0..3 is ignored, and the current drawables stay
        // unchanged.
        if (drawable == null) {
            return;
        }

        if (positon < 0 || positon > 3) {
            return;
        }

        // If either size is not positive, both are replaced by the intrinsic size. That size is -1
        // for drawables that have none.
        if (width <= 0 || height <= 0) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        // setCompoundDrawables keeps the drawable's existing bounds, and onDraw reads these bounds
        // to measure the block.
        drawable.setBounds(0, 0, width, height);

        // Each call replaces all four slots, so a drawable set earlier on another side is removed.
        switch (positon) {
        case 0:
            this.setCompoundDrawables(drawable, null, null, null);
            break;
        case 1:
            this.setCompoundDrawables(null, drawable, null, null);
            break;
        case 2:
            this.setCompoundDrawables(null, null, drawable, null);
            break;
        case 3:
            this.setCompoundDrawables(null, null, null, drawable);
            break;
        }
    }
}
