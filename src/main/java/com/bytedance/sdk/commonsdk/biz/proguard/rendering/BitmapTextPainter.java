package com.bytedance.sdk.commonsdk.biz.proguard.rendering;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import reader.text.view.page.model.CacheManager;

/**
 * The painter that draws a page into a page bitmap: each call draws on the bitmap's Canvas with a
 * Paint and measures with that Paint (CanvasTextPainter is the measuring no-op of the same base).
 * The text paint takes the style and the text colour, the fill paint the colour of rectangles.
 */
public final class BitmapTextPainter extends StyledTextBase {
    public final Canvas canvas;
    public final int width;
    public final int height;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint();

    public BitmapTextPainter(Bitmap bitmap) {
        this.canvas = new Canvas(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public void applyStyle(String family, int fontSize, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        textPaint.setTypeface(Typeface.create(family, style));
        textPaint.setTextSize(fontSize);
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikethrough);
    }

    /** Fills the page with the background picture: stretched (fullscreen) or repeated (tile, tileMirror). */
    @Override
    public void loadFile(ZLFile file, CacheManager fill) {
        Bitmap picture = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (picture == null) {
            return;
        }
        if (fill == CacheManager.fullscreen) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), null);
            return;
        }
        Shader.TileMode mode = fill == CacheManager.tileMirror ? Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(picture, mode, mode));
        canvas.drawRect(0, 0, width, height, paint);
    }

    /** A line from fromIndex to toIndex at y with paint; a non-zero alphaMode draws it at alphaLevel. */
    @Override
    public void drawStyledText(int alphaMode, int alphaLevel, int fromIndex, int toIndex, int y, Paint paint) {
        int alpha = paint.getAlpha();
        if (alphaMode != 0) {
            paint.setAlpha(alphaLevel);
        }
        canvas.drawLine(fromIndex, y, toIndex, y, paint);
        paint.setAlpha(alpha);
    }

    @Override
    public void drawChars(int x, int y, char[] chars, int fromIndex, int length) {
        if (length > 0) {
            canvas.drawText(chars, fromIndex, length, x, y, textPaint);
        }
    }

    /** Fills the page with the background colour (used when there is no background picture). */
    @Override
    public void prepareSegment(ArgbColor segment) {
        canvas.drawColor(segment.toInt());
    }

    /** The text colour, at savedAlpha. */
    @Override
    public void paintSegmentAt(ArgbColor segment, int savedAlpha) {
        textPaint.setColor(segment.toInt());
        textPaint.setAlpha(savedAlpha);
    }

    @Override
    public int measureChars(char[] chars, int fromIndex, int length) {
        return length <= 0 ? 0 : (int) (textPaint.measureText(chars, fromIndex, length) + 0.5f);
    }

    /** Fills the rectangle with right and bottom included, in the fill colour. */
    @Override
    public void fillRect(int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right + 1, bottom + 1, fillPaint);
    }

    @Override
    public void drawDrawable(Drawable drawable, int x, int y, int width, int height) {
        drawable.setBounds(x, y, x + width, y + height);
        drawable.draw(canvas);
    }

    /** The fill colour (fillRect), at savedAlpha. */
    @Override
    public void layoutSegmentAt(ArgbColor segment, int savedAlpha) {
        fillPaint.setColor(segment.toInt());
        fillPaint.setAlpha(savedAlpha);
    }

    /** The height of a line of text: ascent plus descent. */
    @Override
    public int computeLength() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public int computeSpaceWidth() {
        return (int) (textPaint.measureText(" ") + 0.5f);
    }

    /** The page height (TextLayout.getAvailableHeight starts from it). */
    @Override
    public int computeBaseline() {
        return height;
    }

    @Override
    public int computeDescent() {
        return textPaint.getFontMetricsInt().descent;
    }

    /** The page width. */
    @Override
    public int computeMaxWidth() {
        return width;
    }
}
