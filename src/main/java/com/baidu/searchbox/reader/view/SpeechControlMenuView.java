package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;

/** The reader menu shown while the book is read aloud: voice, speed, timer and stop. */
public class SpeechControlMenuView extends BMenuView {
    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public SpeechControlMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the speech menu comes up (true) and goes (false). */
    public OnVisibilityListener visibilityListener;

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void onShow() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onHide() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }
}
