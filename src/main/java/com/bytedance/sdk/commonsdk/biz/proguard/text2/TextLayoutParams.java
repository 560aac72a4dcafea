/*
 * Holds the four inputs of a text layout (paint, direction, break strategy, hyphenation
 * frequency), built from separate values or copied from a platform PrecomputedText.Params.
 * isLayoutEqual compares what affects line layout except direction, and equals adds direction on
 * top. hashCode and toString read the same paint values, and the getters return the final fields
 * unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.text2;

import android.annotation.SuppressLint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import app.core.util.misc.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public final class TextLayoutParams {
    /**
     * The first constructor stores the paint it is given, not a copy, so later changes to that
     * paint show in comparisons, hashes and toString.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    @SuppressLint("NewApi")
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {

        // The Builder call runs only on API 29 and above; the four fields below are assigned the
        // same way on every level.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // The built Params object is not kept.
            new PrecomputedText.Params.Builder(textPaint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection((textDirection))
                    .build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies all four values from a non-null platform Params; PrecomputedText.Params is a platform
     * class from API 28, so this constructor can only be called there.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextDirectionHeuristic getTextDirection() {
        return textDirection;
    }

    public int getHyphenationFrequency() {
        return hyphenationFrequency;
    }

    public int getBreakStrategy() {
        return breakStrategy;
    }

    /**
     * @return true if the two params result in same text layout.
     */
    public boolean isLayoutEqual(final TextLayoutParams other) {
        // The int fields are compared first; any difference returns false without reading either
        // paint.
        if (this.breakStrategy != other.breakStrategy
                || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        // Floats are compared with !=, so 14.0f and 14.0001f count as different sizes;
        // TextUtils.equals treats two null font feature strings as equal.
        if (this.textPaint.getTextSize() != other.textPaint.getTextSize()
                || this.textPaint.getTextScaleX() != other.textPaint.getTextScaleX()
                || this.textPaint.getTextSkewX() != other.textPaint.getTextSkewX()
                || this.textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing()
                || !TextUtils.equals(this.textPaint.getFontFeatureSettings(),
                other.textPaint.getFontFeatureSettings())
                || this.textPaint.getFlags() != other.textPaint.getFlags()
                || this.textPaint.isElegantTextHeight() != other.textPaint.isElegantTextHeight()) {
            return false;
        }
        if (!this.textPaint.getTextLocales().equals(other.textPaint.getTextLocales())) {
            return false;
        }
        // Two null typefaces match, one null against a non-null one does not, and otherwise
        // Typeface.equals decides.
        if (this.textPaint.getTypeface() == null) {
            if (other.textPaint.getTypeface() != null) {
                return false;
            }
        } else if (!this.textPaint.getTypeface().equals(other.textPaint.getTypeface())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams other = (TextLayoutParams) o;
        // isLayoutEqual ignores direction, so it is added here; heuristics are compared by
        // reference, which matches the shared constants in TextDirectionHeuristics.
        return isLayoutEqual((other)) && this.textDirection == other.textDirection;
    }

    @Override
    public int hashCode() {
        // Passes to ActivityStack.hash the values that equals compares, except the font feature
        // settings.
        return ActivityStack.hash(textPaint.getTextSize(),
                textPaint.getTextScaleX(),
                textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(),
                textPaint.getFlags(),
                textPaint.getTextLocales(),
                textPaint.getTypeface(),
                textPaint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("{");

        builder.append(TextHelper.label("textSize=").append(textPaint.getTextSize()).toString());
        builder.append(", textScaleX=" + textPaint.getTextScaleX());
        builder.append(", textSkewX=" + textPaint.getTextSkewX());
        builder.append(TextHelper.label(", letterSpacing=").append(textPaint.getLetterSpacing()).toString());
        builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        builder.append(TextHelper.label(", textLocale=").append(textPaint.getTextLocales()).toString());
        builder.append(TextHelper.label(", typeface=").append(textPaint.getTypeface()).toString());
        // getFontVariationSettings exists only from API 26, so older devices leave this entry out
        // of the output.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            builder.append(TextHelper.label(", variationSettings=").append(textPaint.getFontVariationSettings()).toString());
        }
        builder.append(TextHelper.label(", textDir=").append(textDirection).toString());
        // Plain concatenation yields entries such as ", breakStrategy=1".
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");

        return builder.toString();

    }
}
