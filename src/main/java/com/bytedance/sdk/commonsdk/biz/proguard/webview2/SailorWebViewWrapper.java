/*
 * Wraps a BdSailorWebView so callers can use it without null checks. While no web view is held,
 * each forwarding method does nothing, returns false or returns null. A static field remembers the
 * most recent wrapper built around a non-null view, and getInstance returns that wrapper or,
 * before one exists, a fresh empty one. Each method checks the public field on every call, so
 * reassigning it takes effect at once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.webview2;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.WebViewHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Null-safe proxy around a BdSailorWebView.
 */
public class SailorWebViewWrapper implements Marker2 {
    public BdSailorWebView webView;

    /** The wrapper made last (the reader's web view, made as the reader view attaches). */
    private static SailorWebViewWrapper last;

    public SailorWebViewWrapper(BdSailorWebView webView) {
        this.webView = webView;
        // A wrapper around null never replaces the remembered one, so getInstance keeps returning
        // the last wrapper built with a real view.
        if (webView != null) {
            last = this;
        }
    }

    /** The wrapper made last; one around no web view while none was made. */
    public static SailorWebViewWrapper getInstance() {
        SailorWebViewWrapper wrapper = last;
        // The fallback is not remembered, because its constructor skips the assignment for null,
        // so each call made before a real wrapper exists gets a new empty object.
        return wrapper != null ? wrapper : new SailorWebViewWrapper(null);
    }

    public boolean canGoBack() {
        if (this.webView != null) {
            return this.webView.canGoBack();
        }
        // Without a web view there is no history, so going back is reported as impossible.
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (this.webView != null) {
            this.webView.addJavascriptInterface(object, name);
        }
    }

    public void post(Runnable runnable) {
        if (this.webView != null) {
            this.webView.post(runnable);
        }
    }

    public void setBackgroundColor(int color) {
        if (this.webView != null) {
            this.webView.setBackgroundColor(color);
        }
    }

    public WebViewHolder getSettings() {
        if (this.webView != null) {
            // Each call builds a new WebViewHolder over the view itself, unlike getBridge, which
            // wraps the view's WebSettings.
            return new WebViewHolder(this.webView);
        }
        return null;
    }

    /**
     * Returns null without a web view; otherwise a new handle on its settings on each call.
     */
    public WebViewHandle getBridge() {
        if (this.webView != null) {
            return new WebViewHandle(this.webView.getSettings());
        }
        return null;
    }

    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    public String getUrl() {
        if (this.webView != null) {
            return this.webView.getUrl();
        }
        return null;
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (this.webView != null) {
            this.webView.evaluateJavascript(script, resultCallback);
        }
    }

    public void clearView() {
        if (this.webView != null) {
            this.webView.clearView();
        }
    }
}
