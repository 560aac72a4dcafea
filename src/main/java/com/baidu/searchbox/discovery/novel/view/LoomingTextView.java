package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) when it is longer than the view; stop() halts the
 * scrolling. The accent color is the color the text is drawn in while it scrolls.
 */
public class LoomingTextView extends TextView {
    public int accentColor;

    public LoomingTextView(Context context) {
        this(context, null);
    }

    public LoomingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        setTextColor(color);
    }

    public void stop() {
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
