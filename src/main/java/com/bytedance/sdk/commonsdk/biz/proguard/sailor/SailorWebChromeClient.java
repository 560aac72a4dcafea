package com.bytedance.sdk.commonsdk.biz.proguard.sailor;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

/**
 * The light browser's chrome client: a page that closes its window (window.close()) closes the
 * light browser web view's page through its close listener.
 */
public class SailorWebChromeClient extends WebChromeClient {

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (window instanceof LightBrowserWebView) {
            ((LightBrowserWebView) window).requestClose();
        }
    }
}
