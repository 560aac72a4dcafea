package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The bubble over the menu's progress bar that shows where a drag would go (the chapter title
 * or the percentage).
 */
public class SeekbarBubbleView extends TextView {
    /** Marker of the screen that listens to the bubble. */
    public interface BubbleListener {
    }

    private BubbleListener listener;

    public SeekbarBubbleView(Context context) {
        this(context, null);
    }

    public SeekbarBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setBubbleListener(BubbleListener bubbleListener) {
        listener = bubbleListener;
    }

    public BubbleListener getBubbleListener() {
        return listener;
    }

    /** Shows the text over the bar at x (the thumb's position). */
    public void show(CharSequence text, float x) {
        setText(text);
        setTranslationX(x - getWidth() / 2f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
