package com.bytedance.sdk.commonsdk.biz.proguard.sailor;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * A web view client whose callbacks name the sailor web view: the platform callbacks are handed
 * on with the view cast to BdSailorWebView (null when it is another kind of view).
 */
public abstract class SailorWebViewListener extends WebViewClient {

    public boolean shouldOverrideUrl(BdSailorWebView webView, String url) {
        return false;
    }

    public WebResourceResponse interceptRequest(BdSailorWebView webView, String url) {
        return null;
    }

    public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(BdSailorWebView webView, String url) {
    }

    /** Called after onPageFinished, for listeners that pass the finished page on. */
    public void forwardPageFinished(BdSailorWebView webView, String url) {
    }

    public void onReceiveError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onHistoryUpdate(BdSailorWebView webView, String url, boolean isReload) {
    }

    public static BdSailorWebView sailor(WebView view) {
        return view instanceof BdSailorWebView ? (BdSailorWebView) view : null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(sailor(view), url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return interceptRequest(sailor(view), url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        onPageStarted(sailor(view), url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        BdSailorWebView webView = sailor(view);
        onPageFinished(webView, url);
        forwardPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        onReceiveError(sailor(view), errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        onHistoryUpdate(sailor(view), url, isReload);
    }
}
