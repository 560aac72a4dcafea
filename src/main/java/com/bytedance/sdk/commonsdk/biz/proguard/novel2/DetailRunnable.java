/*
 * Renders the given data as HTML with NovelUtility.buildHtml, using the isNight flag, and loads it
 * into the detail activity's web view. The activity is reached through the outer object's this$0
 * field. Nothing happens when the activity has no web view container.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity$1;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class DetailRunnable implements Runnable {
    public final DiscoveryNovelDetailActivity$1 outer;
    public final String data;
    public final boolean isNight;
public DetailRunnable(final DiscoveryNovelDetailActivity$1 outer, final String data, final boolean isNight) { this.outer = outer; this.data = data; this.isNight = isNight; }
    @Override
    public void run() {
        if (DiscoveryNovelDetailActivity.getWebViewContainer(outer.this$0) != null) {
            String html = NovelUtility.buildHtml(data, isNight);
            DiscoveryNovelDetailActivity.getWebViewContainer(outer.this$0).getWebView().loadContent(html, null);
        }
    }
}
