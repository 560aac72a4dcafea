package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.scrollviews.ScrollListenerBase;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * Holds the light browser's web view behind its null-safe proxy.
 */
public class NovelLightBrowserWebViewWarpper {
    public final SailorWebViewWrapper sailorWrapper;

    public NovelLightBrowserWebViewWarpper(Context context) {
        this(new BdSailorWebView(context));
    }

    public NovelLightBrowserWebViewWarpper(BdSailorWebView webView) {
        sailorWrapper = new SailorWebViewWrapper(webView);
    }

    public SailorWebViewWrapper getSailorWrapper() {
        return sailorWrapper;
    }

    public void loadUrl(String url) {
        sailorWrapper.loadUrl(url);
    }

    /**
     * Reports each scroll of the page, with its vertical offset as the progress.
     */
    public void setProgressCallback(final ScrollListenerBase callback) {
        if (sailorWrapper.webView == null) {
            return;
        }
        sailorWrapper.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int left, int top, int oldLeft, int oldTop) {
                callback.onScrollChanged(left, top, oldLeft, oldTop);
                callback.onProgressChanged(top);
            }
        });
    }

    public void destroy() {
        BdSailorWebView webView = sailorWrapper.webView;
        if (webView != null && !webView.isDestroyed()) {
            webView.destroy();
        }
    }
}
