package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.rendering.CanvasTextPainter;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;

import app.reader.model.ChapterItem;

/**
 * One page of the scrolling reader: draws the text of its {@link ChapterItem} over the view's
 * width and is as tall as that text.
 */
public class TextPageView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private ChapterItem page;
    private StaticLayout layout;

    public TextPageView(Context context) {
        this(context, null);
    }

    public TextPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The text measurer the page builder lays chapters out with. */
    public static StyledTextBase createStyledText(Canvas canvas, Context context) {
        return new CanvasTextPainter();
    }

    public static StyledTextBase create(Canvas canvas, Context context) {
        return createStyledText(canvas, context);
    }

    public static StyledTextBase createPageConfig(Canvas canvas, Context context) {
        return createStyledText(canvas, context);
    }

    /** Shows the page. */
    public void HATDArĆHATDArƃĆ(ChapterItem chapterItem) {
        setPage(chapterItem);
    }

    public void setPage(ChapterItem chapterItem) {
        page = chapterItem;
        layout = null;
        requestLayout();
        invalidate();
    }

    public ChapterItem getPage() {
        return page;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    private StaticLayout layoutFor(int width) {
        String text = page == null || page.content == null ? "" : page.content;
        if (layout == null || layout.getWidth() != width) {
            layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL,
                    1.3f, 0f, false);
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        int height = layoutFor(textWidth).getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        layoutFor(getWidth() - getPaddingLeft() - getPaddingRight()).draw(canvas);
        canvas.restore();
    }
}
