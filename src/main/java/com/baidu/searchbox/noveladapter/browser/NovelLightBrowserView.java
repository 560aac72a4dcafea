package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.WebCommandHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * The light browser: a web view with a state layer above it that shows the loading view while a
 * page loads and the error view when it fails or there is no network.
 */
public class NovelLightBrowserView extends FrameLayout {
    public static final int MODE_PAGE = 0;
    public static final int MODE_LOADING = 1;
    public static final int MODE_ERROR = 3;

    /** The caller's browser style (the web tabs and the charge page use 2). */
    public final int style;
    public final NovelLightBrowserWebViewWarpper webViewWrapper;
    /** The state layer: holds the loading and error views. */
    public final FrameLayout contentView;
    public View errorView;
    public View loadingView;
    public WebCommandHandler webClient;
    public int mode = MODE_PAGE;

    public NovelLightBrowserView(Context context, int style) {
        super(context);
        this.style = style;
        webViewWrapper = new NovelLightBrowserWebViewWarpper(context);
        BdSailorWebView webView = webViewWrapper.getSailorWrapper().webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_PAGE);
    }

    public NovelLightBrowserWebViewWarpper getWebViewWrapper() {
        return webViewWrapper;
    }

    public View getContentView() {
        return contentView;
    }

    public void setErrorView(View view) {
        errorView = replaceState(errorView, view);
    }

    public void setLoadingView(View view) {
        loadingView = replaceState(loadingView, view);
    }

    private View replaceState(View old, View view) {
        if (old != null) {
            contentView.removeView(old);
        }
        if (view != null) {
            contentView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        setMode(mode);
        return view;
    }

    public void setWebViewClient(WebCommandHandler client) {
        webClient = client;
    }

    /** Shows the page (MODE_PAGE), the loading view (MODE_LOADING) or the error view (MODE_ERROR). */
    public void setMode(int mode) {
        this.mode = mode;
        if (errorView != null) {
            errorView.setVisibility(mode == MODE_ERROR ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(mode == MODE_LOADING ? VISIBLE : GONE);
        }
        contentView.setVisibility(mode == MODE_PAGE ? GONE : VISIBLE);
    }

    /** Reloads the current page, showing the loading view until it has loaded. */
    public void loadPage() {
        setMode(MODE_LOADING);
        BdSailorWebView webView = webViewWrapper.getSailorWrapper().webView;
        if (webView != null && webView.getUrl() != null) {
            webView.reload();
        }
    }

    public void loadUrl(String url) {
        setMode(MODE_LOADING);
        webViewWrapper.loadUrl(url);
    }

    public void destroy() {
        webClient = null;
        webViewWrapper.destroy();
    }

    private class PageClient extends WebViewClient {
        private boolean failed;

        private SailorWebViewWrapper sailor() {
            return webViewWrapper.getSailorWrapper();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return webClient != null && webClient.shouldOverrideUrlLoading(sailor(), url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            failed = false;
            if (webClient != null) {
                webClient.onPageStarted(sailor(), url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!failed) {
                setMode(MODE_PAGE);
            }
            if (webClient != null) {
                webClient.injectScript(sailor(), url);
                webClient.onPageFinished(sailor(), url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            failed = true;
            setMode(MODE_ERROR);
            if (webClient != null) {
                webClient.onReceivedError(sailor(), errorCode, description, failingUrl);
            }
        }
    }
}
