package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line made of a prefix, a content and a suffix text, each with its own color, so a number
 * can be highlighted between plain words.
 */
public class MultipleTextView extends LinearLayout {
    private final TextView prefixView;
    private final TextView contentView;
    private final TextView suffixView;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        prefixView = new TextView(context);
        contentView = new TextView(context);
        suffixView = new TextView(context);
        addView(prefixView);
        addView(contentView);
        addView(suffixView);
    }

    public void setPrefixText(CharSequence text) {
        prefixView.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    /** Same as setContentText. */
    public void setText(CharSequence text) {
        setContentText(text);
    }

    public void setSuffixText(CharSequence text) {
        suffixView.setText(text);
    }

    public CharSequence getContentText() {
        return contentView.getText();
    }

    public void setPrefixTextColor(int color) {
        prefixView.setTextColor(color);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setSuffixTextColor(int color) {
        suffixView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        prefixView.setEnabled(enabled);
        contentView.setEnabled(enabled);
        suffixView.setEnabled(enabled);
    }
}
