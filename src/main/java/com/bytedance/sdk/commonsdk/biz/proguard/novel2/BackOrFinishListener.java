package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

/**
 * Goes back in the web page history when it can, and otherwise closes the activity.
 */
public class BackOrFinishListener implements View.OnClickListener {

    public final DiscoveryNovelPersonalActivity activity;

    public BackOrFinishListener(DiscoveryNovelPersonalActivity discoveryNovelPersonalActivity) {
        this.activity = discoveryNovelPersonalActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (DiscoveryNovelPersonalActivity.getController(this.activity) != null) {
            BdSailorWebView bdSailorWebView = DiscoveryNovelPersonalActivity.getController(this.activity).getWebContainer().webView;
            // A destroyed web view never navigates back. A null one still defers to the
            // container's canGoBack.
            if ((bdSailorWebView == null || !bdSailorWebView.isDestroyed()) && DiscoveryNovelPersonalActivity.getController(this.activity).getWebContainer().canGoBack()) {
                DiscoveryNovelPersonalActivity.getController(this.activity).goBack();
                return;
            }
        }
        this.activity.finish();
    }
}
