/*
 * Web tab whose page URL and tab id both depend on the gender it was built with. The tab id is
 * read from the tab bar item at the gender's ordinal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

public class GenderWebTab extends NovelWebTab {
    public NovelHomeActivity.HomeTab gender;
    public BdPagerTabHost tabHost;

    public GenderWebTab(Context context, NovelHomeActivity.HomeTab gender, BdPagerTabHost tabHost) {
        super(context);
        this.gender = gender;
        this.tabHost = tabHost;
    }

    @Override
    public String getUrl() {
        // Any gender other than MALE gets the girl path, for example the front-end base plus
        // "/girl". The URL is then resolved and wrapped as a home URL.
        String url = gender == NovelHomeActivity.HomeTab.MALE
                ? String.format("%s/boy", NetworkUtils2.getFeUrl())
                : String.format("%s/girl", NetworkUtils2.getFeUrl());
        url = AppInfo2.resolveUrl(url);
        return NovelHomeActivity.buildHomeUrl(url);
    }

    @Override
    public String getTabId() {
        // Returns an empty string when the tab bar or the item at that index is missing.
        if (tabHost.getTabBar() != null
                && tabHost.getTabBar().getTabItem(gender.ordinal()) != null) {
            return tabHost.getTabBar().getTabItem(gender.ordinal()).tabId;
        }
        return "";
    }
}
