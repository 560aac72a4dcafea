package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;

/** The reader menu that picks the page-turn mode (slide, scroll, none). */
public class ChangePageMenuView extends BMenuView {
    public ChangePageMenuView(Context context) {
        super(context);
    }

    public ChangePageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
