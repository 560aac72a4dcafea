package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.view.View;
import android.widget.TabHost;

/**
 * Click on a tab item view: selects the tab whose tag the view carries in the factory's tab host.
 */
public class TabInteractionListener implements View.OnClickListener {
    public final TabViewFactory factory;

    public TabInteractionListener(TabViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        TabHost host = factory.tabHost;
        Object tag = v.getTag();
        if (host != null && tag instanceof String) {
            host.setCurrentTabByTag((String) tag);
        }
    }
}
