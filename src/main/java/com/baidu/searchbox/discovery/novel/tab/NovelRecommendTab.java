package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.NovelAppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.network.NetworkUtils;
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
        // The recommend path is URL-encoded and then built into the home URL.
        return NovelHomeActivity.buildHomeUrl(NovelAppInfo.encodeParam(NetworkUtils.getRecommendPath()));
    }

    @Override
    public String getTabId() {
        // Page id "recommend" with an empty middle argument.
        return NovelUtility.buildPageJson("recommend", "", "\u63a8\u8350\u9875\u9762");
    }
}
