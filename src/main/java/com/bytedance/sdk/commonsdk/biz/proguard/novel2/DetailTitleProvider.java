package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * Uses the detail page's current web view URL as the book title.
 */
public class DetailTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelDetailActivity activity;
public DetailTitleProvider(final DiscoveryNovelDetailActivity activity) { this.activity = activity; }
    @Override
    public String getTitle() {
            // A missing container or a missing web view both yield null, so callers must accept a
            // null title.
            if (DiscoveryNovelDetailActivity.getWebViewContainer(activity) == null) {
                return null;
            }
            SailorWebViewWrapper webView = DiscoveryNovelDetailActivity.getWebViewContainer(activity).getWebView();
            if (webView != null) {
                return webView.getUrl();
            }
            return null;
        }
    }
