/*
 * Base callback contract for a browser view: subclasses must decide URL overrides and handle page
 * start, finish, commit and error codes. The other hooks do nothing by default or give a fixed
 * answer. The defaults that act send the window-creation message and cancel HTTP auth and SSL
 * error prompts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

public abstract class SailorWebViewClient {

    abstract public boolean shouldOverrideUrlLoading(BdSailorWebView bdSailorWebView, String url);

    abstract public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon);

    abstract public void onPageFinished(BdSailorWebView webView, String url);

    public void onReceivedError(BdSailorWebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    }

    public void onResourceResponse(BdSailorWebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    public void onDownloadRequest(BdSailorWebView webView, String url, String userAgent, String contentDisposition) {
    }

    /**
     * Sends the first message to its target straight away and leaves the second message untouched.
     */
    public void onCreateWindow(BdSailorWebView webView, Message isDialog, Message userGesture) {
        isDialog.sendToTarget();
    }

    public void onScaleChanged(BdSailorWebView webView, float finished, float url) {
    }

    public void onDoUpdateVisitedHistory(BdSailorWebView webView, String contentDisposition, boolean url) {
    }

    public abstract void onReceivedErrorCode(BdSailorWebView webView, int errorCode, String description, String failingUrl);

    public void onUnhandledKeyEvent(BdSailorWebView webView, KeyEvent view) {
    }

    /**
     * Returns false by default, so the client claims no key event.
     */
    public boolean shouldOverrideKeyEvent(BdSailorWebView webView, KeyEvent event) {
        return false;
    }

    public abstract void onPageCommitVisible(BdSailorWebView webView, String url);

    /**
     * Returns null by default, supplying no replacement response for any URL.
     */
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView webView, String url) {
        return null;
    }

    /**
     * Cancels each auth challenge by default, so no credentials are sent unless a subclass
     * overrides this.
     */
    public void onReceivedHttpAuthRequest(BdSailorWebView webView, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    /**
     * Cancels through the handler passed as the second argument, so a load with a certificate
     * error does not go ahead.
     */
    public void onReceivedSslError(BdSailorWebView webView, SslErrorHandler view, SslError handler) {
        view.cancel();
    }

    public void onLoadResource(BdSailorWebView webView, String url) {
    }
}
