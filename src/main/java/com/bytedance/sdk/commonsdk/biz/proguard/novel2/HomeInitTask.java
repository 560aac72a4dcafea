/*
 * Runnable that prepares a NovelHomeActivity's action bar: it sets tab mode, tab position and
 * current tab index to 0, builds the home tabs, then attaches close and home click listeners. The
 * underlying BdActionBar is null-checked at each use, while the wrapper's own setters are called
 * regardless.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ActionBarWrapper;

import novel.base.core.ui.Position;

public class HomeInitTask implements Runnable {

    public final NovelHomeActivity activity;

    public HomeInitTask(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The wrapper's actionBar may be null, so the tab mode is set only when it exists.
        BdActionBar bdActionBar = NovelHomeActivity.getActionBarWrapper(this.activity).actionBar;
        if (bdActionBar != null) {
            bdActionBar.setTabMode(0);
        }
        NovelHomeActivity.getActionBarWrapper(this.activity).setTabPosition(0);
        Position position = Position.TOP;
        NovelHomeActivity.getActionBarWrapper(this.activity).setCurrentTabIndex(0);
        // The tabs are built only after the wrapper's tab position and current index have been set
        // to 0.
        NovelHomeActivity.initHomeTabs(this.activity);
        ActionBarWrapper actionBarWrapper = NovelHomeActivity.getActionBarWrapper(this.activity);
        // Both listeners are given this task rather than the activity, so they reach the activity
        // through its activity field.
        CloseClickListener closeClickListener = new CloseClickListener(this);
        BdActionBar bdActionBar2 = actionBarWrapper.actionBar;
        if (bdActionBar2 != null) {
            bdActionBar2.setOnCloseListener(closeClickListener);
        }
        ActionBarWrapper actionBarWrapper2 = NovelHomeActivity.getActionBarWrapper(this.activity);
        HomeClickListener homeClickListener = new HomeClickListener(this);
        BdActionBar bdActionBar3 = actionBarWrapper2.actionBar;
        if (bdActionBar3 != null) {
            bdActionBar3.setOnHomeListener(homeClickListener);
        }
    }
}
