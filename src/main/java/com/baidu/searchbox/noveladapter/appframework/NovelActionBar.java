package com.baidu.searchbox.noveladapter.appframework;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.BdActionBar;

/** The novel's title bar, with the novel's own template names. */
public class NovelActionBar extends BdActionBar {

    /** The title bar's color template. */
    public enum a {
        WHITE_TITLE_TEMPLATE,
        BALCK_TITLE_TEMPLATE
    }

    public NovelActionBar(Context context) {
        super(context);
    }

    public NovelActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
