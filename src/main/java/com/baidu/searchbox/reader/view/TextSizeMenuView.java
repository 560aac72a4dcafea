package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FontSizeSeekListener;
import com.example.novelaarmerge.R;

/**
 * The font size row of the reader's setting menu: a stepped bar over the shown font size levels
 * (1..10, the stored option plus one). A step the user picks is stored and reported to the menu's
 * action callback as 19 (larger) or 18 (smaller).
 */
public class TextSizeMenuView extends LinearLayout {
    /** The first and the number of font size levels the bar shows (ReaderConfigHolder: option 0..9). */
    public static final int FIRST_LEVEL = 1;
    public static final int LEVEL_COUNT = 10;

    /** Told the font size action id (18 smaller, 19 larger). */
    public interface SizeCallback {
        void onSizeChanged(int actionId);
    }

    public StickyProgressBar progressBar;
    public SizeCallback callback;

    public TextSizeMenuView(Context context) {
        super(context);
        init(context);
    }

    public TextSizeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new StickyProgressBar(context);
        progressBar.setLevels(FIRST_LEVEL, LEVEL_COUNT);
        progressBar.setTouchListener(new FontSizeSeekListener(this));
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public static SizeCallback getCallback(TextSizeMenuView view) {
        return view.callback;
    }

    /** Restyles the bar for the menu's day or night theme. */
    public void applyMenuTheme(BMenuView menu, boolean requestLayout) {
        progressBar.setProgressColors(NovelAdUtils.getResColor(R.color.GC7), NovelAdUtils.getResColor(R.color.GC34));
        if (requestLayout) {
            requestLayout();
        }
    }

    /** Shows the font size level (1..10) on the bar. */
    public void showLevel(int level) {
        progressBar.setCurrentLevel(level);
    }

    /** The menu's action callback: the size steps are passed to it as action ids. */
    public void setActionMap(BMenuView.pv4ItZu102pv4ItZu792u102 actionMap) {
        this.callback = actionMap == null ? null : actionMap::a;
    }
}
