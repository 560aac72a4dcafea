/*
 * Holds a web view for later use; getOffset always reports 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.baidu.webkit.sdk.WebView;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class WebViewHolder implements Marker2 {
    public WebView webView;

    public WebViewHolder(WebView view) {
        this.webView = view;
    }

    public int getOffset() {
        return 0;
    }
}
