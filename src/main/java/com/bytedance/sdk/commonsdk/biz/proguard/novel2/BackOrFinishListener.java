/*
 * Click listener tied to one DiscoveryNovelPersonalActivity; it reads the activity's public
 * webView field on every click, so the choice between going back and finishing reflects the page's
 * state at that moment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class BackOrFinishListener implements View.OnClickListener {

    public final DiscoveryNovelPersonalActivity activity;

    public BackOrFinishListener(DiscoveryNovelPersonalActivity discoveryNovelPersonalActivity) {
        this.activity = discoveryNovelPersonalActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Goes back in the page's history when it can; otherwise the page closes.
        if (this.activity.webView != null && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            // Returning here keeps the activity open after a successful back step.
            return;
        }
        this.activity.finish();
    }
}
