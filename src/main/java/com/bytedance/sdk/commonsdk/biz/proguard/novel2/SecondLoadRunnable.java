/*
 * Builds HTML from the given data with NovelUtility.buildHtml, passing flag as its second
 * argument. It loads the result into the web view of the second activity, reached through the
 * outer object's this$0 field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity$1;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class SecondLoadRunnable implements Runnable {
    public final DiscoveryNovelSecondActivity$1 outer;
    public final String data;
    public final boolean flag;
public SecondLoadRunnable(final DiscoveryNovelSecondActivity$1 outer, final String data, final boolean flag) { this.outer = outer; this.data = data; this.flag = flag; }
        @Override
        public void run() {
            // Skipped when the container is null, so data that arrives after the web view is gone
            // is dropped.
            if (DiscoveryNovelSecondActivity.getWebViewContainer(outer.this$0) != null) {
                String html = NovelUtility.buildHtml(data, flag);
                DiscoveryNovelSecondActivity.getWebViewContainer(outer.this$0).getWebView().loadContent(html, null);
            }
        }
    }
