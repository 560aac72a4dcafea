package com.baidu.searchbox.discovery.novel.tab;

import android.net.Uri;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * UnionHome Tab(联盟Home页)
 */
public class NovelUnionHomeTab extends NovelWebTab {

    public NovelUnionHomeTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        // The base URL plus "/boxnovel/homepage", URL-encoded as a parameter of the home URL.
        return NovelHomeActivity.buildHomeUrl(Uri.encode(String.format("%s/boxnovel/homepage", NetworkUtils2.getBaseUrl())));
    }

    @Override
    public String getTabId() {
        return NovelUtility.buildPageJson("homepage", "", "联盟home页");
    }

    @Override
    public void onTabShown() {
        // Does not call super. Applies the current night mode to the page when it is shown.
        onNightModeChanged(NovelUtility.isNightMode());
    }
}
