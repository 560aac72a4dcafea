/*
 * Fixed web tab for the recommend page. Its address is the recommend URL from NetworkUtils2,
 * percent-encoded into the home URL, and its id is a page JSON keyed "recommend".
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.net.Uri;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * Recommend Tab(推荐页)
 */
public class NovelRecommendTab extends NovelWebTab {

    public NovelRecommendTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.buildHomeUrl(Uri.encode(NetworkUtils2.getRecommendUrl()));
    }

    @Override
    public String getTabId() {
        return NovelUtility.buildPageJson("recommend", "", "\u63a8\u8350\u9875\u9762");
    }
}
