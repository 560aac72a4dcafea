/*
 * Abstract base for a paged text view that measures and draws text runs through one shared painter
 * and tracks the style config that is currently in force. Subclasses supply page navigation,
 * geometry and hit testing. The style state changes as page elements are replayed through
 * layoutElement: a control element switches to a resolved style, and a space or closing control
 * returns to the root config. Each switch goes through setConfig, which pushes the font style into
 * the painter and clears the cached margin. The measuring methods cache a slice's full width in
 * its markIndex, and the drawing methods split a slice into plain runs and highlighted runs by
 * walking its TextMark chain.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings.LayoutMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings.SettingsEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings.SettingsTable;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings.StyleSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ReadPageOverlay;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ReadingTipLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.CanvasTextPainter;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.model.ChapterItem;
import app.reader.ui.android.library.impl.ReaderApp;
import app.reader.core.util.logic.TriState;
import reader.core.book.view.enums.PageCursor;

public abstract class TextLayout {

    /**
     * All measuring and drawing goes through this painter, and setConfig applies its font style to
     * whichever painter is set at that moment.
     */
    public StyledTextBase painter;
    /**
     * Built once, on the first setConfig call, and then passed to every getFontSize call so font
     * size is resolved against the same metrics.
     */
    public Span defaultSpan;
    /**
     * The style config in force; stays null until a non-null config is given, and replacing it
     * resets cachedMargin.
     */
    public ConfigBase config;
    /**
     * A reusable buffer for copying a segment plus a trailing hyphen; it grows to the needed size
     * and is never shrunk.
     */
    public char[] scratchChars;
    /**
     * -1 marks the margin as not yet computed for the current config.
     */
    public int cachedMargin;
    public final ActionMap actionMap;

    public TextLayout(ActionMap actionMap) {
        this.painter = new CanvasTextPainter();
        this.actionMap = actionMap;
        this.cachedMargin = -1;
        this.scratchChars = new char[20];
        // This runs last because setConfig styles this.painter, which must already exist.
        initConfig();
    }

    public abstract ChapterSlice layoutChapterSlice(StyledTextBase textPainter, ChapterItem chapter);

    public abstract boolean isEmpty();

    public abstract void prepareCursor(PageCursor cursor);

    public abstract boolean hasNext(PageCursor cursor);

    /** Turns one page towards cursor (next or previous); false when there is none that way. */
    public abstract boolean turnPage(PageCursor cursor);

    public abstract ChapterSlice layoutSlice(StyledTextBase textPainter, PageCursor cursor);

    public abstract int getViewHeight();

    public abstract int getHeight();

    public abstract ReadingTipLayout getTipLayout();

    public abstract ZLFile getFile();

    public abstract ArgbColor getDefaultColor();

    public abstract ArgbColor getColor(IndexList indices);

    public abstract boolean isReady();

    public abstract boolean hitTest(int x, int y, boolean expanded);

    public abstract boolean containsPoint(int x, int y);

    public abstract boolean isWithin(int start, int end);

    public abstract boolean isBefore(int x, int y);

    public abstract boolean isAfter(int x, int y);

    public abstract boolean isOverlapping(int x, int y);

    public abstract int getPageIndex();

    public abstract int getLineIndex(PageCursor cursor);

    public abstract boolean isFirstPage();

    public abstract int getPageStart();

    public abstract int getTopInset();

    public abstract int getBottomInset();

    public final void initConfig() {
        // If the holder has no config, setConfig ignores the null and config stays null.
        setConfig(ReaderConfigHolder.getInstance().getConfig());
    }

    public final void setConfig(ConfigBase config) {
        ConfigBase configBase = config;
        if (configBase == null) {
            // A null config is ignored, so the previous style stays on the painter.
            return;
        }
        // Re-applying the same config keeps the cached margin but still restyles the painter
        // below.
        if (this.config != configBase) {
            this.config = configBase;
            this.cachedMargin = -1;
        }
        StyledTextBase textPainter = this.painter;
        String fontFamily = configBase.getFontFamily();
        if (this.defaultSpan == null) {
            ReaderConfigHolder instance = ReaderConfigHolder.getInstance();
            LayoutMetrics currentConfig = instance.getConfig();
            ZLibrary zLLibrary = ZLibrary.Instance();
            // 160 is used as the DPI when no ZLibrary instance exists.
            int density = zLLibrary != null ? zLLibrary.getDisplayDPI() : 160;
            int index = instance.fontSizeOption.getValue();
            // When cacheVersion is 0, the fallback setting picks the table row instead of the font
            // size option.
            if (TextRenderEngine.getInstance().cacheVersion == 0) {
                index = instance.fallbackSetting.getValue();
            }
            // Only indices 0 to 9 have a code to look up, so any larger index gives 0.
            int tableValue = index < 10 ? SettingsTable.lookup(instance.codes[index]) : 0;
            int currentSize = currentConfig.size.getValue();
            // Integer scaling by 1.5, for example size 20 gives 30 and size 15 gives 22.
            int scaledSize = currentConfig.size.getValue() * 15 / 10;
            this.defaultSpan = new Span(density, tableValue, currentSize, scaledSize, 100, 100);
        }
        textPainter.setStyle(fontFamily, configBase.getFontSize(this.defaultSpan), configBase.isBold(), configBase.isItalic(), configBase.isUnderline(), configBase.isStrikethrough());
    }

    public final int getSliceMargin(TextElement textElement) {
        // Only character slices carry the line margin; spaces, indents and other elements get 0.
        if (textElement == null || !(textElement instanceof CharSlice)) {
            return 0;
        }
        return getMargin();
    }

    public final int getSliceWidth(CharSlice charSlice, int start) {
        int width;
        CharSlice slice = charSlice;
        int from = start;
        if (slice == null) {
            return 0;
        }
        if (from == 0) {
            // The full width is cached on the slice once measured
            StyledTextBase textPainter = this.painter;
            width = slice.markIndex;
            // A cached value of 0 or 1 counts as not measured, so a slice whose real width is 0 or
            // 1 is measured again on each call.
            if (width <= 1) {
                int measureChars = textPainter.measureChars(slice.chars, slice.offset, slice.length);
                slice.markIndex = measureChars;
                width = measureChars;
            }
        } else {
            // A partial width is never cached; for example start 3 on a 10-char slice measures the
            // 7 chars from offset + 3.
            width = this.painter.measureChars(slice.chars, slice.offset + from, slice.length - from);
        }
        return width;
    }

    public final int measureElement(TextElement textElement, int start) {
        if (textElement == null) {
            return 0;
        }
        if (textElement instanceof CharSlice) {
            return getSliceWidth((CharSlice) textElement, start);
        }
        // Apart from character slices, only the INDENT element has a width, taken from the config;
        // it is 0 when there is no config.
        if (textElement != TextElement.INDENT || this.config == null) {
            return 0;
        }
        return this.config.getIndent();
    }

    public final int getElementWidth(TextElement textElement) {
        if (textElement == null || !(textElement instanceof CharSlice)) {
            return 0;
        }
        // Character slices are followed by one space width; other elements add none.
        return this.painter.getSpaceWidth();
    }

    public final int measureSegment(CharSlice charSlice, int start, int count, boolean hyphenate) {
        char[] buffer;
        int from = start;
        int length = count;
        if (charSlice == null) {
            return 0;
        }
        // A count of -1 means "to the end of the slice"; from position 0 that is the whole slice,
        // which shares the markIndex cache with getSliceWidth.
        if (length == -1) {
            if (from == 0) {
                StyledTextBase textPainter = this.painter;
                int cachedWidth = charSlice.markIndex;
                if (cachedWidth <= 1) {
                    int measureChars = textPainter.measureChars(charSlice.chars, charSlice.offset, charSlice.length);
                    charSlice.markIndex = measureChars;
                    return measureChars;
                }
                return cachedWidth;
            }
            length = charSlice.length - from;
        }
        if (!hyphenate) {
            return this.painter.measureChars(charSlice.chars, charSlice.offset + from, length);
        }
        // Measure the segment with a trailing hyphen appended
        int withHyphen = length + 1;
        // For example, start 2 and count 4 need 5 chars; the buffer is replaced only when the
        // segment plus hyphen exceeds its current length (20 at first).
        if (withHyphen > this.scratchChars.length) {
            buffer = new char[withHyphen];
            this.scratchChars = buffer;
        } else {
            buffer = this.scratchChars;
        }
        System.arraycopy(charSlice.chars, charSlice.offset + from, buffer, 0, length);
        buffer[length] = '-';
        return this.painter.measureChars(buffer, 0, withHyphen);
    }

    public final int getMargin() {
        if (this.cachedMargin == -1) {
            // Base offset plus a percentage of the painter's descent, for example base 4, percent
            // 50 and descent 6 give 4 + 3 = 7; config must be non-null by now.
            this.cachedMargin = this.config.getBaseOffset() + ((this.config.getPercent() * this.painter.getDescent()) / 100);
        }
        return this.cachedMargin;
    }

    public final void drawSlice(int x, int y, CharSlice charSlice, int start, int count, boolean hyphenate, ArgbColor paletteColor) {
        int length;
        StyledTextBase textPainter = this.painter;
        // The slice colour is set before any chars are drawn, so highlighted spans drawn later in
        // drawSpans paint over this colour choice only where they apply.
        textPainter.paintSegment(paletteColor);
        if (start != 0 || count != -1) {
            if (count == -1) {
                length = charSlice.length - start;
            } else {
                length = count;
            }
            if (!hyphenate) {
                // start is passed as the shift so that span positions, which are relative to the
                // slice, line up with this substring.
                drawSpans(x, y, charSlice.chars, charSlice.offset + start, length, charSlice.owner, start);
                return;
            }
            // The same scratch buffer is used as in measureSegment, so a hyphenated segment is
            // measured and drawn from identical chars.
            char[] buffer = this.scratchChars;
            int withHyphen = length + 1;
            if (withHyphen > this.scratchChars.length) {
                buffer = new char[withHyphen];
                this.scratchChars = buffer;
            }
            System.arraycopy(charSlice.chars, charSlice.offset + start, buffer, 0, length);
            buffer[length] = '-';
            drawSpans(x, y, buffer, 0, withHyphen, charSlice.owner, start);
            return;
        }
        // Reached only when start is 0 and count is -1, so the whole slice is drawn with no shift.
        drawSpans(x, y, charSlice.chars, charSlice.offset, charSlice.length, charSlice.owner, 0);
    }

    public final void drawSpans(int x, int y, char[] text, int offset, int count, TextMark span, int shift) {
        int segmentStart;
        StyledTextBase textPainter = this.painter;
        // With no span chain, the whole run is drawn in one call.
        if (span == null) {
            textPainter.drawChars(x, y, text, offset, count);
            return;
        }
        TextMark current = span;
        int done = 0;
        int penX = x;
        // Plain text between spans is drawn as is; text inside a span gets a background filled in
        // the theme's highlighting colour first
        while (current != null && done < count) {
            // The code reads startParagraph as a span's start within the slice and startOffset as
            // its length; the shift moves the start into this run's coordinates.
            int relativeStart = current.startParagraph - shift;
            int spanLength = current.startOffset;
            // A span that begins before the text already drawn is clipped; for example start 1,
            // length 4 and done 3 become start 3, length 2.
            if (relativeStart < done) {
                spanLength += relativeStart - done;
                segmentStart = done;
            } else {
                segmentStart = relativeStart;
            }
            // Spans with no length left after clipping are skipped, and done does not move.
            if (spanLength > 0) {
                // For example, with count 10 and a span at 3 of length 4, chars 0 to 2 are drawn
                // plain here, 3 to 6 are highlighted below, done becomes 7 and chars 7 to 9 are
                // drawn after the loop.
                if (segmentStart > done) {
                    int min = Math.min(segmentStart, count);
                    textPainter.drawChars(penX, y, text, offset + done, min - done);
                    penX += textPainter.measureChars(text, offset + done, min - done);
                }
                // A span that starts at or past the end of the run draws nothing, but it still
                // moves done to count or beyond, which ends the loop.
                if (segmentStart < count) {
                    // The highlight colour comes from the presenter of this view cast to
                    // TailPageView, so this path requires the instance to be one.
                    ArgbColor highlight = TailPageView.getPresenter((TailPageView) this).getOrCreateTheme().highlighting.getValue();
                    int spanEnd = Math.min(segmentStart + spanLength, count);
                    textPainter.layoutSegment(highlight);
                    int endX = penX + textPainter.measureChars(text, offset + segmentStart, spanEnd - segmentStart);
                    // The background covers penX to endX - 1, from text height above the baseline
                    // to descent below it, and is drawn before the text.
                    textPainter.fillRect(penX, y - textPainter.getLength(), endX - 1, y + textPainter.getDescent());
                    textPainter.drawChars(penX, y, text, offset + segmentStart, spanEnd - segmentStart);
                    penX = endX;
                }
                // done may pass count when a span runs past the end; the drawing above is cut at
                // count by the Math.min calls.
                done = segmentStart + spanLength;
            }
            TextMark previous = current;
            // Spans are chained through endParagraph; the walk stops at null or once the whole run
            // is covered.
            current = previous.endParagraph;
        }
        if (done < count) {
            textPainter.drawChars(penX, y, text, offset + done, count - done);
        }
    }

    public int getAvailableHeight() {
        // The baseline less the top inset, the view height and, when a ReaderApp exists, an 8dp
        // gap.
        int baseline = (getBaseline() - getTopInset()) - getViewHeight();
        ReaderApp zLApplication = (ReaderApp) ZLibrary.Instance();
        if (zLApplication != null) {
            baseline -= zLApplication.getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        // In full screen only the view height is taken off the baseline; the inset and gap worked
        // out above are discarded.
        if (AppContextHolder.isFullScreen()) {
            return getBaseline() - getViewHeight();
        }
        ReadingTipLayout tipLayout = getTipLayout();
        if (tipLayout != null) {
            baseline -= tipLayout.getTipOffset();
        }
        // As in drawSpans, this cast requires the instance to be a TailPageView.
        ReadPageOverlay pageOverlay = ((TailPageView) this).getPageOverlay();
        if (pageOverlay != null) {
            return baseline - pageOverlay.getPageWidth();
        }
        return baseline;
    }

    /** The height of one line: the text height plus the configured line spacing, at least 1. */
    public final int getLineHeight() {
        return Math.max(1, this.painter.getLength() + getMargin());
    }

    public final int getBaseline() {
        // Baseline and maximum width both come from the current painter, so they follow a painter
        // change at once.
        return this.painter.computeBaseline();
    }

    public final int getMaxWidth() {
        return this.painter.computeMaxWidth();
    }

    public final void setPainter(StyledTextBase textPainter) {
        ReaderLog.logDebug("setContext");
        // The new painter keeps whatever style it had; the current config is applied to it on the
        // next setConfig call.
        this.painter = textPainter;
    }

    public boolean isSpacing(TextElement textElement) {
        // These are exactly the elements that change the style in layoutElement.
        if (textElement == TextElement.SPACE || (textElement != null && (textElement instanceof TextControlElement))) {
            return true;
        }
        return false;
    }

    public void layoutElement(TextElement textElement) {
        StyleSettings styleSettings;
        TextElement element = textElement;
        ConfigBase configBase = null;
        if (element != null) {
            // A space returns the layout to the root config; if root is null, setConfig ignores
            // it.
            if (element == TextElement.SPACE) {
                if (this.config != null) {
                    setConfig(this.config.root);
                }
            } else if (element instanceof TextControlElement) {
                TextControlElement textControlElement = (TextControlElement) element;
                if (this.config == null) {
                    return;
                }
                // An opening control resolves a style for its kind; a closing one drops back to
                // the root config.
                if (textControlElement.isStart) {
                    ReaderConfigHolder instance = ReaderConfigHolder.getInstance();
                    byte kind = textControlElement.kind;
                    int index = instance.fontSizeOption.getValue();
                    if (TextRenderEngine.getInstance().cacheVersion == 0) {
                        index = instance.fallbackSetting.getValue();
                    }
                    if (index < 10) {
                        // The kind byte is masked to an unsigned column, so a byte of -1 reads
                        // column 255.
                        styleSettings = SettingsTable.getRow(instance.codes[index])[kind & 0xff];
                    } else {
                        // Indices of 10 and above have no table row, so a default entry is used
                        // instead.
                        styleSettings = new SettingsEntry("", "", 0, TriState.B3_FALSE, TriState.B3_FALSE, TriState.B3_FALSE, TriState.B3_FALSE, 0, 0, 0, 0, 0, 0, 0, (byte) 1, 0, TriState.B3_FALSE);
                    }
                    if (styleSettings == null) {
                        // A missing row for this kind leaves the current style unchanged.
                        return;
                    }
                    configBase = styleSettings.resolve(this.config, null);
                } else {
                    configBase = this.config.root;
                }
                setConfig(configBase);
            }
        }
    }

    public void layoutRange(BookPage bookPage, int from, int to) {
        // Elements are replayed in order over the half-open range from..to-1, so config ends as
        // the last style change in that range; nothing happens when from >= to.
        for (int index = from; index < to; index++) {
            layoutElement(bookPage.getElement(index));
        }
    }
}
