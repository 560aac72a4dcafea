package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BrightSeekBarListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FollowSystemClickListener;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ui.android.library.impl.ReaderApp;

/**
 * The brightness row of the reader's setting menu: a seek bar over the reader's brightness level
 * (0..100 percent of the option's maximum) and a "follow system" button. A stored level of 0 means
 * the window follows the system brightness.
 */
public class BrightMenuView extends LinearLayout {
    /** The "from" field of this row's click events. */
    public static final String EVENT_TAG = "novel";

    public SeekBar seekBar;
    public TextView followSystemButton;
    public FBReader reader;
    /** The menu's seek listener (the brightness action); the view forwards the bar's callbacks to it. */
    public SeekBar.OnSeekBarChangeListener seekListener;
    public boolean followSystem;
    /** True between the start and the stop of a drag on the bar. */
    public boolean tracking;

    public BrightMenuView(Context context) {
        super(context);
        init(context);
    }

    public BrightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new BrightSeekBarListener(this));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        followSystemButton = new TextView(context);
        followSystemButton.setGravity(Gravity.CENTER);
        followSystemButton.setText(R.string.bdreader_menu_follow_system);
        followSystemButton.setOnClickListener(new FollowSystemClickListener(this));
        addView(followSystemButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setFollowSystem(BrightMenuView view, boolean follow) {
        view.followSystem = follow;
        if (follow) {
            ReaderApp app = (ReaderApp) ZLibrary.Instance();
            if (app != null) {
                app.setBrightnessLevel(0);
            }
            view.applyToWindow(0);
        }
        view.updateFollowState();
    }

    /** Keeps the reader whose window the brightness is applied to. */
    public void setReader(FBReader reader) {
        this.reader = reader;
    }

    /** Applies the stored level to the reader's window and shows it on the bar. */
    public void applyStoredBrightness() {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }
        applyToWindow(app.getBrightnessLevel());
        showStoredLevel();
    }

    /** Restyles the row for the menu's day or night theme. */
    public void applyMenuTheme(BMenuView menu, boolean requestLayout) {
        followSystemButton.setTextColor(NovelAdUtils.getResColor(followSystem ? R.color.GC7 : R.color.GC1));
        if (requestLayout) {
            requestLayout();
        }
    }

    /** The menu shows: the bar and the button show the stored level again. */
    public void onMenuShow() {
        showStoredLevel();
    }

    /** The menu closed: a drag still running on the bar ends there. */
    public void onMenuDismiss() {
        if (tracking) {
            handleStopTracking(seekBar);
        }
    }

    /** Shows the stored brightness level on the bar (as a percentage of the option's maximum). */
    public void showStoredLevel() {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }
        int level = app.getBrightnessLevel();
        int max = app.brightnessOption.maxValue;
        seekBar.setProgress(max > 0 ? level * 100 / max : level);
        followSystem = level == 0;
        updateFollowState();
    }

    /** Sets the listener the bar's changes are passed to. */
    public void setSeekListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }

    public void handleProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && followSystem) {
            followSystem = false;
            updateFollowState();
        }
        if (seekListener != null) {
            seekListener.onProgressChanged(bar, progress, fromUser);
        }
    }

    public void handleStartTracking(SeekBar bar) {
        tracking = true;
        if (seekListener != null) {
            seekListener.onStartTrackingTouch(bar);
        }
    }

    public void handleStopTracking(SeekBar bar) {
        tracking = false;
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(bar);
        }
    }

    private void updateFollowState() {
        followSystemButton.setSelected(followSystem);
        followSystemButton.setTextColor(NovelAdUtils.getResColor(followSystem ? R.color.GC7 : R.color.GC1));
    }

    /** Level 0 hands the window back to the system brightness; others set it as a fraction of the maximum. */
    private void applyToWindow(int level) {
        if (reader == null || reader.n() == null || reader.n().getWindow() == null) {
            return;
        }
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        int max = app != null ? app.brightnessOption.maxValue : 100;
        WindowManager.LayoutParams params = reader.n().getWindow().getAttributes();
        params.screenBrightness = level == 0 || max <= 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, (float) level / max);
        reader.n().getWindow().setAttributes(params);
    }
}
