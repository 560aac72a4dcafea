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
}
