package core.core.ui.view.widget.icon.font.core.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws an icon-font glyph: setText names the typeface (an asset path such as "fonts/icon.ttf"),
 * setFont the glyph to draw, setColor its color. The glyph is drawn centred at 20dp.
 */
public class IconFontDrawable extends Drawable {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String glyph;
    private final int size;

    public IconFontDrawable(Context context) {
        this.context = context;
        this.size = (int) (20 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
    }

    /** The typeface's asset path; an unknown path keeps the default typeface. */
    public void setText(String typefacePath) {
        if (TextUtils.isEmpty(typefacePath)) {
            return;
        }
        Typeface typeface;
        synchronized (TYPEFACES) {
            typeface = TYPEFACES.get(typefacePath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
                    TYPEFACES.put(typefacePath, typeface);
                } catch (RuntimeException e) {
                    typeface = null;
                }
            }
        }
        if (typeface != null) {
            paint.setTypeface(typeface);
            invalidateSelf();
        }
    }

    /** The glyph (icon code) to draw; null draws nothing. */
    public void setFont(String glyph) {
        this.glyph = glyph;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(glyph)) {
            return;
        }
        Rect bounds = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(glyph, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
