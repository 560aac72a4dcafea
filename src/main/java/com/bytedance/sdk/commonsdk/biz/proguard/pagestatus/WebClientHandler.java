/*
 * Callback contract that web page events are sent to. Each event hands over the view in a
 * SailorWebViewWrapper, which may be null. The contract also carries navigation commands (load,
 * reload, back, forward, stop, destroy) and a loading query. shouldOverrideUrlLoading returns
 * whether the handler claims the navigation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

public interface WebClientHandler extends Marker2 {
    void onReceivedError(SailorWebViewWrapper webViewWrapper, int errorCode, String errorDescription, String failingUrl);

    boolean shouldOverrideUrlLoading(SailorWebViewWrapper webViewWrapper, String url);

    void onPageStarted(SailorWebViewWrapper webViewWrapper, String url, Bitmap favicon);

    void onLoadResource(SailorWebViewWrapper webViewWrapper, String url);

    void loadUrl(String url);

    void reload();

    void goBack();

    void onPageFinished(SailorWebViewWrapper webViewWrapper, String url);

    void goForward();

    void stopLoading();

    boolean isLoading();

    void destroy();

    void onProgressChanged(SailorWebViewWrapper webViewWrapper, int progress);

    void onResourceLoaded(SailorWebViewWrapper webViewWrapper, String url);

    void onHistoryUpdate(SailorWebViewWrapper webViewWrapper, String url, boolean flag);
}
