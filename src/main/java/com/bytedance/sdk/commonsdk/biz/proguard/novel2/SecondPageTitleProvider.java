package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

public class SecondPageTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelSecondActivity activity;

    public SecondPageTitleProvider(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }

    /**
     * The title is the bridge's current URL, or null while there is no bridge. A null web view
     * manager would throw here.
     */
    @Override
    public String getTitle() {
        SailorWebViewWrapper bridge = DiscoveryNovelSecondActivity.getWebViewManager(activity).getBridge();
        if (bridge != null) {
            return bridge.getUrl();
        } else {
            return null;
        }
    }
}
