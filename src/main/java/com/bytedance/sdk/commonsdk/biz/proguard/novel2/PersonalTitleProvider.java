package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * Uses the personal page's web view URL as the title, or null when there is no web view.
 */
public class PersonalTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelPersonalActivity activity;
public PersonalTitleProvider(DiscoveryNovelPersonalActivity activity) { this.activity = activity; }
        @Override
        public String getTitle() {
            // The container must be non-null here; only a missing web view yields null.
            SailorWebViewWrapper webView = DiscoveryNovelPersonalActivity.getWebViewContainer(activity).getWebView();
            if (webView != null) {
                return webView.getUrl();
            }
            return null;
        }
}
