/*
 * Provides a FrameLayout whose height is kept in its layout params, serving as the resizable
 * content area of the payment panel.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayContentView extends FrameLayout {
    public PayContentView(Context context) {
        this(context, null);
    }

    public PayContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getContentHeight() {
        return getLayoutParams().height;
    }

    /**
     * The view needs layout params (set by its parent) or getLayoutParams returns null;
     * requestLayout makes the new height apply on the next layout pass.
     */
    private void setContentHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }
}
