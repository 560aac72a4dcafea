/*
 * Declares callbacks for a BdSailorWebView page, on top of the light browser's page event
 * listener. They cover URL loads and page start, resource loads, request interception, URL
 * overrides, page finish, load errors, history updates, progress, title changes and fullscreen
 * exit. The interface also adds a reset hook and a back-navigation query.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public interface SailorWebClient extends LightBrowserView.PageEventListener {
    void onPageReset();

    void onLoadUrl(String url);

    void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon);

    void onLoadResource(BdSailorWebView webView, String url);

    WebResourceResponse interceptRequest(BdSailorWebView webView, String url);

    boolean shouldOverrideUrl(BdSailorWebView webView, String url);

    void onPageFinished(BdSailorWebView webView, String url);

    void onReceiveError(BdSailorWebView webView, int errorCode, String description, String failingUrl);

    void onHistoryUpdate(BdSailorWebView webView, String url, boolean isReload);

    boolean canGoBack();

    void onProgressChanged(BdSailorWebView webView, int progress);

    void onPageTitleChanged(BdSailorWebView webView, String title);

    void onExitFullscreen();
}
