package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own and puts each tab's view on
 * the host, not on its TabWidget; this one and RealTabSpec shadow nothing, so TabHost runs as on a
 * device (the novel home's tab bar, HomeFragmentTabHost). robolectric.properties names both.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
