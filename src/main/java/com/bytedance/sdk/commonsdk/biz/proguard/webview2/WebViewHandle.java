package com.bytedance.sdk.commonsdk.biz.proguard.webview2;

import android.webkit.WebSettings;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * A handle on the settings of the web view a SailorWebViewWrapper holds.
 */
public class WebViewHandle implements Marker2 {
    /**
     * getBridge only builds this from a web view, so it is never null.
     */
    public WebSettings settings;

    public WebViewHandle(WebSettings settings) {
        this.settings = settings;
    }
}
