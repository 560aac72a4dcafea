package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

/**
 * Pull-to-refresh frame around a union web tab's browser view. Only the header pulls; the tab
 * turns it on while its page is scrolled to the top.
 */
public class NovelWebTabPullToRefreshView extends PullToRefreshBase<FrameLayout> {
    public NovelWebTabPullToRefreshView(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    @Override
    public boolean isReadyForPullDownScroll() {
        return headerEnabled;
    }

    @Override
    public boolean isReadyForPullUp() {
        return false;
    }
}
