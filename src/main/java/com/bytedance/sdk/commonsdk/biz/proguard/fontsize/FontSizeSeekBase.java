/*
 * Holds the style fields, paints and selected index of a seek bar with labeled tick stops, and
 * leaves geometry, label placement and drawing to subclasses through the abstract methods.
 * restoreState refills the fields from a Bundle by fixed string keys, and any absent key keeps the
 * field's current value, so values set earlier survive a partial bundle.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fontsize;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

public abstract class FontSizeSeekBase {

    /**
     * Defaults to four stops, matching the four entries of textArray below.
     */
    public int tickCount = 4;
    public String[] textArray = {"小", "中", "大", "特大"};
    public int textColor;
    public int textSize;
    public int barBgColor;
    public float barBgHeight;
    public int barLineColor;
    public int thumbColorNormal;
    public int thumbColorPressed;
    public boolean showShadow;
    public int shadowColor;
    public int currentIndex;
    public Paint tickPaint;
    public Paint textPaint;
    public Paint barPaint;
    public Paint thumbPaint;
    public View view;

    public abstract float getLabelOffset();

    public abstract int getThumbSize();

    public abstract int getTickCount();

    public abstract float getTickSpacing();

    public abstract float getLabelWidth();

    public abstract float getThumbRadius();

    public abstract float getBarLineWidth();

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawBar(float x, float y, boolean pressed, Canvas canvas);

    public abstract void applyStyle(TypedArray typedArray);

    public abstract void drawLabel(int index, Canvas canvas);

    public abstract float mapValueToX(float value, float min, float max);

    public void restoreState(Bundle bundle) {

        // Each getter passes the current field as its default, so a missing key leaves that field
        // unchanged.
        tickCount = bundle.getInt("tick_count", tickCount);

        String[] savedTexts = bundle.getStringArray("text_array");
        // A null array means the key was absent, and the existing labels stay.
        if (savedTexts != null) textArray = savedTexts;

        barBgHeight = bundle.getFloat("bar_bg_height", barBgHeight);
        barBgColor = bundle.getInt("bar_bg_color", barBgColor);
        barLineColor = bundle.getInt("bar_line_color", barLineColor);

        textSize = bundle.getInt("text_size", textSize);
        textColor = bundle.getInt("text_color", textColor);

        thumbColorNormal = bundle.getInt("thumb_color_normal", thumbColorNormal);
        thumbColorPressed = bundle.getInt("thumb_color_pressed", thumbColorPressed);

        showShadow = bundle.getBoolean("show_shadow", showShadow);
        shadowColor = bundle.getInt("shadow_color", shadowColor);

        // The restored index is taken as stored, with no check against tickCount or the length of
        // textArray.
        currentIndex = bundle.getInt("current_index", currentIndex);
    }

    public void setCurrentIndex(int index) {
        // Stores the index as given; nothing here bounds it or touches the paints or view.
        currentIndex = index;
    }
}
