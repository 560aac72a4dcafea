package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * The light browser's page client. Every callback does nothing by default and no URL is taken
 * over; injectScript runs when a page has finished loading, before onPageFinished.
 */
public class WebCommandHandler {
    public boolean shouldOverrideUrlLoading(SailorWebViewWrapper view, String url) {
        return false;
    }

    public void onPageStarted(SailorWebViewWrapper view, String url, Bitmap favicon) {
    }

    public void onPageFinished(SailorWebViewWrapper view, String url) {
    }

    public void onReceivedError(SailorWebViewWrapper view, int errorCode, String description,
                                String failingUrl) {
    }

    public void injectScript(SailorWebViewWrapper view, String url) {
    }
}
