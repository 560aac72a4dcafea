/*
 * Draws a blurred, optionally rounded shadow rectangle with a background rectangle on top of it,
 * behind a LinearLayout's children. The three-argument constructor reads colours, radii and
 * offsets from XML attributes. It turns the blur and offsets into padding, so the background is
 * inset and the shadow shows in that margin. onDraw then uses the same fields and padding to place
 * both rectangles on every draw.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.RefreshListenerBase;
import com.example.novelaarmerge.R;

public class ShadowLayout extends LinearLayout{



    // 绘图相关

    /**
     * 实际绘制画笔
     */
    public Paint shadowPaint;

    /**
     * 视图大小
     */
    public float measuredWidth;
    public float measuredHeight;

    /**
     * 阴影颜色
     */
    public int shadowColor = 0;

    /**
     * 噪化半径
     */
    public float blurRadius = 0;
    /**
     * These flags are read only in the three-argument constructor, for an axis whose offset is
     * zero. Field initializers run before that constructor body, so they are true there. Changing
     * them later does not recompute the padding.
     */
    public boolean leftPaddingFromBlur = true;
    public boolean rightPaddingFromBlur = true;
    public boolean topPaddingFromBlur = true;
    public boolean bottomPaddingFromBlur = true;


    /**
     * Y轴偏移
     */
    public float shadowYOffset = 0;
    /**
     * X轴偏移
     */
    public float shadowXOffset = 0;
    /**
     * 圆角
     */
    public float shadowRadius = 0;

    /**
     * 背景颜色
     */
    public int backgroundColor = 0;
    public Paint backgroundPaint;
    // 绘图相关 end


    /**
     * left 填充留出阴影的量
     */
    public int leftPadding = 0;

    /**
     * right 填充留出阴影的量
     */
    public int rightPadding = 0;

    /**
     * top 填充留出阴影的量
     */
    public int topPadding = 0;

    /**
     * bottom 填充留出阴影的量
     */
    public int bottomPadding = 0;


    public RefreshListenerBase shadowHelper;

    /**
     * Declares no members of its own; it only gives shadowHelper an instance to return.
     */
    class ShadowDelegateImpl implements RefreshListenerBase {

    }


    /**
     * This path reads no attributes, sets no software layer and applies no padding. Every shadow
     * field keeps its default of 0, so both paints draw with colour 0.
     */
    public ShadowLayout(Context context) {
        super(context, null);
        shadowHelper = new ShadowDelegateImpl();
        shadowPaint = new Paint();
        backgroundPaint = new Paint();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowHelper = new ShadowDelegateImpl();

        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ShadowLayout);


        backgroundColor = a.getColor(R.styleable.ShadowLayout_bgColor, 0);

        shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor,
                Color.TRANSPARENT);

        shadowRadius = a
                .getDimension(R.styleable.ShadowLayout_shadowRadius, 0);
        blurRadius = a.getDimension(R.styleable.ShadowLayout_blurRadius,
                0);


        a.getBoolean(R.styleable.ShadowLayout_hasEffect, false);

        shadowXOffset = a.getDimension(R.styleable.ShadowLayout_xOffset,
                0);
        shadowYOffset = a.getDimension(R.styleable.ShadowLayout_yOffset,
                0);


        a.recycle();

        // Negative dimensions are made absolute so that the padding sums below and the blur radius
        // are never negative.
        if (shadowRadius < 0) {
            shadowRadius = -shadowRadius;
        }

        if (blurRadius < 0) {
            blurRadius = -blurRadius;
        }


        // The padding goes on the side the shadow is pushed towards, and the cast truncates. For
        // example, blurRadius 6 and xOffset 4 give rightPadding 10 with leftPadding 0. An xOffset
        // of -4 gives leftPadding 10 instead, and 0 gives 6 on both sides.
        if (shadowXOffset > 0) {
            rightPadding = (int) (blurRadius + Math.abs(shadowXOffset));
        } else if (shadowXOffset != 0) {
            leftPadding = (int) (blurRadius + Math.abs(shadowXOffset));
        } else {

            leftPadding = leftPaddingFromBlur ? (int) blurRadius : 0;
            rightPadding = rightPaddingFromBlur ? (int) blurRadius : 0;
        }

        // Same rule on the vertical axis: a positive offset pads the bottom, a negative one pads
        // the top, and zero pads both by the blur.
        if (shadowYOffset > 0) {
            bottomPadding = (int) (blurRadius + Math.abs(shadowYOffset));

        } else if (shadowYOffset == 0) {
            topPadding = topPaddingFromBlur ? (int) blurRadius : 0;
            bottomPadding = bottomPaddingFromBlur ? (int) blurRadius : 0;
        } else {
            topPadding = (int) (blurRadius + Math.abs(shadowYOffset));
        }

        setPadding(leftPadding,
                topPadding,
                rightPadding,
                bottomPadding);

        // The paints are created here because this constructor does not pass through the
        // one-argument constructor that also builds them.
        shadowPaint = new Paint();
        backgroundPaint = new Paint();

    }


    /**
     * Returns the member-less ShadowDelegateImpl created in either constructor.
     */
    public RefreshListenerBase getShadowHelper(){
        return shadowHelper;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }


    @Override
    public void onDraw(Canvas canvas) {

        float l, t, r, b;

        // The size is re-read on every draw, so the rectangles follow the latest measure pass.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        /**
         *上下左右各留出pading值的范围画阴影，然后加上offset 值的偏移量
         */

        if (shadowXOffset== 0) {
            l = rightPadding;
            r = measuredWidth  - blurRadius;
        } else {
            l = blurRadius + rightPadding;
            r = measuredWidth - blurRadius - leftPadding;
        }


        if (shadowYOffset == 0) {
            t = bottomPadding;
            b = measuredHeight - blurRadius;
        } else {
            t = blurRadius + bottomPadding;
             b = measuredHeight - blurRadius  - topPadding;
        }





        // 设置 阴影效果
        if (blurRadius > 0) {
            // Once set, the filter stays on shadowPaint for later draws; a blur radius of 0 leaves
            // the shadow sharp-edged.
            shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        }

        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);
        RectF shadowRect = new RectF(l, t, r, b);
        // The background is inset by the padding. For example, width 100 with rightPadding 10
        // spans x 0 to 90, leaving the shadow visible in the right-hand strip.
        RectF bgRect = new RectF(leftPadding, topPadding, measuredWidth - rightPadding, measuredHeight - bottomPadding);

        // A corner radius of 0 selects square corners; the same radius is used for the shadow and
        // the background.
        if (shadowRadius == 0) {
            canvas.drawRect(shadowRect, shadowPaint);
        } else {
            canvas.drawRoundRect(shadowRect, shadowRadius, shadowRadius, shadowPaint);
        }

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        if (shadowRadius == 0) {
            canvas.drawRect(bgRect, backgroundPaint);
        } else {
            canvas.drawRoundRect(bgRect, shadowRadius,shadowRadius,backgroundPaint);
        }
        // Children are drawn afterwards in dispatchDraw, so they appear above both rectangles.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Measuring is left to LinearLayout; the padding set in the constructor already reserves the
     * shadow margin.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {



        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
