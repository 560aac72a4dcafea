package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The novel home's bottom tab host (layout novel_home_fragment_tabs: its tab widget under an empty
 * content frame; the home shows each tab's page itself). setup builds the tab widget and content
 * frame when the layout has none.
 */
public class HomeFragmentTabHost extends FragmentTabHost {
    public HomeFragmentTabHost(Context context) {
        super(context);
    }

    public HomeFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
