/*
 * Runs strings given to onUrl as JavaScript in the detail activity's WebView. The view is read
 * from the activity on every call, and a null view is skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.receiver.UrlCallback;

public class NovelJsBridge implements UrlCallback, Marker2 {
    public final DiscoveryNovelDetailActivity activity;

    public NovelJsBridge(DiscoveryNovelDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onUrl(String str) {
        try {
            WebView webView = activity.webView;
            if (webView != null) {
                // The result callback is null, so any value the script returns is dropped.
                webView.evaluateJavascript(str, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
