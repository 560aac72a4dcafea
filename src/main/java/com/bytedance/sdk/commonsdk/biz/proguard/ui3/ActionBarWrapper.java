package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * Hands a screen's title bar to code that sets its title and template, and keeps the state of the
 * tab row laid over it (where the row sits and which tab is selected).
 */
public class ActionBarWrapper {
    public final BdActionBar actionBar;
    public int tabPosition;
    public int currentTabIndex;

    public ActionBarWrapper(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setTemplate(BdActionBar.a template) {
        actionBar.setTemplate(template);
    }

    public void setTabPosition(int position) {
        tabPosition = position;
    }

    public void setCurrentTabIndex(int index) {
        currentTabIndex = index;
    }
}
