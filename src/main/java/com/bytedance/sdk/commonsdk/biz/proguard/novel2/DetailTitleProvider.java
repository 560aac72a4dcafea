package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;

/**
 * Uses the detail page's current web view URL as the book title.
 */
public class DetailTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelDetailActivity activity;
public DetailTitleProvider(final DiscoveryNovelDetailActivity activity) { this.activity = activity; }
    @Override
    public String getTitle() {
        // The page's current url, or null while the page has no web view.
        if (activity.webView != null) {
            return activity.webView.getUrl();
        }
        return null;
    }
    }
