/*
 * Adapts the browser engine's SailorWebClient callbacks to a WebClientHandler. Every callback that
 * receives a raw view first wraps it in a new SailorWebViewWrapper, or passes null when the view
 * is null, and then calls one handler method. The adapter keeps no state beyond the handler, so
 * each event is forwarded at the moment it arrives. interceptRequest is the only callback that
 * does not consult the handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.host.SailorWebClient;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

public class WebViewClientAdapter implements SailorWebClient {
    /**
     * Every callback delegates here; a null handler makes each of them throw NullPointerException.
     */
    public final WebClientHandler handler;

    public WebViewClientAdapter(PageStatusProvider provider, WebClientHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveError(BdSailorWebView bdSailorWebView, int i, String str, String str2) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        // A null view is forwarded as a null wrapper rather than dropped, so handler
        // implementations must accept a null first argument.
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        webClientHandler.onReceivedError(wrapper, i, str, str2);
    }

    @Override
    public void onPageStarted(BdSailorWebView bdSailorWebView, String str, Bitmap bitmap) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            // A new wrapper is made per event, so wrappers from separate callbacks for the same
            // view are distinct objects.
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        webClientHandler.onPageStarted(wrapper, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView bdSailorWebView, String str) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        // The handler's answer is returned unchanged; true means the handler has taken over this
        // URL.
        return webClientHandler.shouldOverrideUrlLoading(wrapper, str);
    }

    @Override
    public void onPageFinished(BdSailorWebView bdSailorWebView, String str) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        webClientHandler.onPageFinished(wrapper, str);
    }

    @Override
    public void onProgressChanged(BdSailorWebView bdSailorWebView, int i) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        // The progress value is passed through without range checks or scaling.
        webClientHandler.onProgressChanged(wrapper, i);
    }

    @Override
    public void onLoadUrl(String str) {
        // The URL string is forwarded as given, including null or empty values.
        this.handler.loadUrl(str);
    }

    @Override
    public void onPageReset() {
        this.handler.reload();
    }

    /**
     * goBack, goForward and destroy are extra public methods outside the client interface, letting
     * the owner drive handler navigation through the adapter.
     */
    public void goBack() {
        this.handler.goBack();
    }

    public void goForward() {
        this.handler.goForward();
    }

    @Override
    public void onExitFullscreen() {
        this.handler.stopLoading();
    }

    @Override
    public boolean canGoBack() {
        return this.handler.isLoading();
    }

    public void destroy() {
        this.handler.destroy();
    }

    @Override
    public void onLoadResource(BdSailorWebView bdSailorWebView, String str) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        webClientHandler.onResourceLoaded(wrapper, str);
    }

    @Override
    public WebResourceResponse interceptRequest(BdSailorWebView bdSailorWebView, String str) {
        // Returns null for every request without consulting the handler.
        return null;
    }

    @Override
    public void onHistoryUpdate(BdSailorWebView bdSailorWebView, String str, boolean z) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        // The URL and flag pass through unchanged.
        webClientHandler.onHistoryUpdate(wrapper, str, z);
    }

    @Override
    public void onPageTitleChanged(BdSailorWebView bdSailorWebView, String str) {
        WebClientHandler webClientHandler = this.handler;
        SailorWebViewWrapper wrapper = null;
        if (bdSailorWebView != null) {
            wrapper = new SailorWebViewWrapper(bdSailorWebView);
        }
        webClientHandler.onLoadResource(wrapper, str);
    }
}
