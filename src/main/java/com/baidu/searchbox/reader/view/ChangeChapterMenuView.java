package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;

/** The reader menu that moves to the previous or next chapter. */
public class ChangeChapterMenuView extends BMenuView {
    /** Told of clicks on the catalog's book header; null until set. */
    public ReaderPagerTabBar.PageListener pageListener;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageListener(ReaderPagerTabBar.PageListener pageListener) {
        this.pageListener = pageListener;
    }
}
