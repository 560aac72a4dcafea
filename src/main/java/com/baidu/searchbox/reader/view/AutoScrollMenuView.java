package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;

/** The reader menu shown while pages scroll by themselves: speed and stop. */
public class AutoScrollMenuView extends BMenuView {
    public AutoScrollMenuView(Context context) {
        super(context);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
