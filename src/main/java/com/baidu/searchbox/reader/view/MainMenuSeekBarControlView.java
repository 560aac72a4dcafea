/*
 * Wraps a single SeekBar, inflated from a layout and stretched to the full width, inside this
 * LinearLayout. Every constructor builds the seek bar and loads a day and a night progress
 * drawable; the day look is applied at once only when the reader is not in dark theme. applyTheme
 * later switches between the two stored drawables and resets the thumb. Seek-change handling comes
 * from a ProgressSeekListener built around this view.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ProgressSeekListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

public class MainMenuSeekBarControlView extends LinearLayout {
    public SeekBar seekBar;
    public LayoutParams layoutParams;
    public Drawable dayProgressDrawable;
    public Drawable nightProgressDrawable;

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSeekBar();
    }

    public MainMenuSeekBarControlView(Context context) {
        super(context);
        initSeekBar();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    public final void initSeekBar() {
        // Inflated without a parent, so the stored layoutParams supply its size; applyTheme reuses
        // the same params when it re-adds the bar.
        this.seekBar = ((SeekBar)LayoutInflater.from(getContext()).inflate(
                R.layout.bdreader_seekbar_in_control, null, false));
        this.layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(this.seekBar, this.layoutParams);
        loadDrawables();
    }

    /**
     * Both drawables are loaded once and kept; in dark theme nothing is applied here, so the bar
     * keeps its layout styling until applyTheme runs.
     */
    public final void loadDrawables() {
        this.dayProgressDrawable = getResources().getDrawable(
                R.drawable.bdreader_seekbar_progress_selector);
        this.nightProgressDrawable = getResources().getDrawable(
                R.drawable.bdreader_seekbar_progress_selector_night);
        if (!ReaderHelper.isDarkTheme()) {
            this.seekBar.setProgressDrawable(this.dayProgressDrawable);
            this.seekBar.setThumb(ReaderHelper.getNovelResDrawable("bdreader_seekbar_thumb"));
        }
    }

    public static void clearView(MainMenuSeekBarControlView view) {
    }

    public void setProgressDrawableResource(int res) {
        this.seekBar.setProgressDrawable(getResources().getDrawable(res));
    }

    /**
     * Returns a new listener on each call and does not attach it; the caller must set it on the
     * seek bar.
     */
    public SeekBar.OnSeekBarChangeListener createSeekBarListener() {
        return new ProgressSeekListener(this);
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public void applyTheme(BMenuView.ThemeMode theme) {
        removeView(this.seekBar);
        addView(this.seekBar, this.layoutParams);

        // Any theme other than Day gets the night drawable.
        if (theme == BMenuView.ThemeMode.Day) {
            this.seekBar.setProgressDrawable(this.dayProgressDrawable);
        } else {
            this.seekBar.setProgressDrawable(this.nightProgressDrawable);
        }
        // Unlike loadDrawables, the thumb is fetched again on every theme change, for day and
        // night alike.
        this.seekBar.setThumb(ReaderHelper.getNovelResDrawable("bdreader_seekbar_thumb"));
    }

    public void setProgressListener(ReaderMenuMarker marker) {
    }

    public ReaderMenuMarker getProgressListener() {
        return null;
    }
}
