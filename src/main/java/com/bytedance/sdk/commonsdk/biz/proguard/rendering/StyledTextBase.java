/*
 * Abstract text painter base that stores the current style and caches three font metrics derived
 * from it. setStyle compares each new value with the stored one, and only when something changed
 * (or on the very first call) hands the full style to applyStyle and clears the cached length,
 * descent and space width. getLength, getSpaceWidth and getDescent then recompute lazily on their
 * next call, while computeBaseline and computeMaxWidth are never cached. Subclasses supply all
 * measuring and drawing, and the final helpers adapt strings or segments to those primitives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rendering;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import reader.text.view.page.model.CacheManager;

public abstract class StyledTextBase {

    public abstract void applyStyle(String s, int fontSize, boolean bold, boolean italic, boolean underline, boolean strikethrough);

    public abstract void loadFile(ZLFile file, CacheManager cacheManager);
    public abstract void drawStyledText(int alphaMode, int alphaLevel, int fromIndex, int toIndex, int y, Paint paint);
    public abstract void drawChars(int x, int y, char[] chars, int fromIndex, int length);
    public abstract void prepareSegment(ArgbColor segment);

    /**
     * Uses the segment's own alpha as savedAlpha, so callers need not pass it separately.
     */
    public final void paintSegment(ArgbColor segment) {
        paintSegmentAt(segment, segment.alpha);
    }

    public abstract void paintSegmentAt(ArgbColor segment, int savedAlpha);
    public abstract int measureChars(char[] chars, int fromIndex, int length);
    public abstract void fillRect(int left, int top, int right, int bottom);
    public abstract void drawDrawable(Drawable drawable, int x, int y, int width, int height);

    public final void layoutSegment(ArgbColor segment) {
        layoutSegmentAt(segment, segment.alpha);
    }

    public abstract void layoutSegmentAt(ArgbColor segment, int savedAlpha);
    public abstract int computeLength();
    public abstract int computeSpaceWidth();
    public abstract int computeBaseline();
    public abstract int computeDescent();
    public abstract int computeMaxWidth();

    /**
     * Starts true so the first setStyle call applies the style even when every argument equals the
     * defaults.
     */
    public boolean dirty = true;
    public String text;
    public int fontSize;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;

    public final void setStyle(String text, int fontSize, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        // A null text keeps the previous text rather than clearing it; the constructor's empty
        // string keeps this.text non-null for the comparison.
        if (text != null && !this.text.equals(text)) {
            this.text = text;
            dirty = true;
        }
        if (this.fontSize != fontSize) {
            this.fontSize = fontSize;
            dirty = true;
        }
        if (this.bold != bold) {
            this.bold = bold;
            dirty = true;
        }
        if (this.italic != italic) {
            this.italic = italic;
            dirty = true;
        }
        if (this.underline != underline) {
            this.underline = underline;
            dirty = true;
        }
        if (this.strikethrough != strikethrough) {
            this.strikethrough = strikethrough;
            dirty = true;
        }
        // Example: a first call with "", size 0 and all flags false changes no field, but dirty is
        // still true from construction, so applyStyle runs once; an identical second call then
        // does nothing.
        if (dirty) {
            dirty = false;
            // Passes this.text rather than the argument because the argument may have been null.
            applyStyle(this.text, fontSize, bold, italic, underline, strikethrough);
            // Resetting to -1 forces the getters to call the compute methods again; a metric that
            // truly equals -1 would be recomputed on every call.
            cachedLength = -1;
            cachedDescent = -1;
            cachedSpaceWidth = -1;
        }
    }

    public final void drawString(int x, int y, String s) {
        // Always draws the whole string, from index 0 through its full length.
        drawChars(x, y, s.toCharArray(), 0, s.length());
    }

    public final int measureText(String text) {
        return measureChars(text.toCharArray(), 0, text.length());
    }

    public int cachedLength = -1;

    public final int getLength() {
        if (cachedLength == -1) {
            cachedLength = computeLength();
        }
        return cachedLength;
    }

    public int cachedSpaceWidth = -1;

    public final int getSpaceWidth() {
        if (cachedSpaceWidth == -1) {
            cachedSpaceWidth = computeSpaceWidth();
        }
        return cachedSpaceWidth;
    }

    public int cachedDescent = -1;

    public final int getDescent() {
        if (cachedDescent == -1) {
            cachedDescent = computeDescent();
        }
        return cachedDescent;
    }

    public StyledTextBase() {
        this.text = "";
    }
}
