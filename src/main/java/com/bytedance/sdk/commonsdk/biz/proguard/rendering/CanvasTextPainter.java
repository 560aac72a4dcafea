/*
 * Concrete StyledTextBase that performs no drawing, loading or styling, and reports 1 for every
 * metric it computes, so layout driven through the base class sees each measured value as 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rendering;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import reader.text.view.page.model.CacheManager;

/**
 * Every override below either has an empty body or returns the constant 1, and none reads the
 * style fields the base class keeps.
 */
public final class CanvasTextPainter extends StyledTextBase {
    @Override
    public int computeLength() {
        // Through StyledTextBase.getLength this 1 is cached after the first call until the next
        // style change resets the cache.
        return 1;
    }

    @Override
    public int measureChars(char[] chars, int fromIndex, int length) {
        return 1;
    }

    @Override
    public void applyStyle(String text, int fontSize, boolean bold, boolean italic, boolean underline, boolean strikethrough) {

    }

    @Override
    public int computeMaxWidth() {
        return 1;
    }

    @Override
    public void loadFile(ZLFile file, CacheManager cacheManager) {

    }

    @Override
    public void drawStyledText(int alphaMode, int alphaLevel, int fromIndex, int toIndex, int y, Paint paint) {

    }

    @Override
    public void prepareSegment(ArgbColor segment) {

    }

    @Override
    public void paintSegmentAt(ArgbColor segment, int savedAlpha) {

    }

    @Override
    public void fillRect(int left, int top, int right, int bottom) {

    }

    @Override
    public void drawDrawable(Drawable drawable, int x, int y, int width, int height) {

    }

    @Override
    public void layoutSegmentAt(ArgbColor segment, int savedAlpha) {

    }

    @Override
    public void drawChars(int x, int y, char[] chars, int fromIndex, int length) {

    }

    @Override
    public int computeDescent() {
        return 1;
    }

    @Override
    public int computeSpaceWidth() {
        return 1;
    }

    @Override
    public int computeBaseline() {
        return 1;
    }
}
