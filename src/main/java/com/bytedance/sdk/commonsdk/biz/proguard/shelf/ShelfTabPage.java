/*
 * Builds and themes the shelf tab host for one channel. buildTabHost passes the inherited
 * TabHostBuilder.build the tab data, a ShelfTabViewFactory tied to this page, and the channel id.
 * initTabHost then paints the host background and installs a ShelfTabChangeListener.
 * updateTabTheme repaints the background and every shelf tab item from its own data. Both later
 * methods read the inherited tabHost without a null check, so it must already be set before they
 * run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHomeTabHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.LazyImageConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.TabHostBuilder;
import com.example.novelaarmerge.R;

import java.util.List;

public class ShelfTabPage extends TabHostBuilder {
    public NovelHomeTabHandler tabHelper;
    public String channelId;

    public ShelfTabPage(String channelId) {
        this.channelId = channelId;
    }

    public HomeFragmentTabHost buildTabHost(HostActivity activity,
            List<LazyImageConfig> data) {
        // Passes this page to the view factory, so the factory can reach channelId and
        // tabHelper.
        return super.build(activity,
                data,
                new ShelfTabViewFactory(this),
                channelId);
    }

    @SuppressLint("PrivateResource")
    public void updateTabTheme(boolean isNightMode) {
        TabHost tabHost = this.tabHost;
        tabHost.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC19));

        // Only children that are NovelShelfTabItemView are refreshed; other tab views keep their
        // current look.
        int size = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View tabView = tabHost.getTabWidget().getChildTabViewAt(i);
            if (tabView instanceof NovelShelfTabItemView) {

                NovelShelfTabItemView tabItemView = (NovelShelfTabItemView) tabView;
                // Images and text color are both rebuilt from the item's own tab data.
                tabItemView.updateImages(tabItemView.getTabData());
                tabItemView.updateTextColor(tabItemView.getTabData());
            }
        }

    }

    @SuppressLint("PrivateResource")
    public HomeFragmentTabHost initTabHost() {
        final HomeFragmentTabHost tabHost = this.tabHost;
        final int BackgroundColor = NovelAdUtils.getResColor(R.color.GC19);
        tabHost.setBackgroundColor(BackgroundColor);

        // The listener is handed this page as well as the host.
        tabHost.setOnTabChangedListener(new ShelfTabChangeListener(this, tabHost));
        return tabHost;
    }
}
