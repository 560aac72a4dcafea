package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.sailor.SailorWebChromeClient;
import com.bytedance.sdk.commonsdk.biz.proguard.sailor.SailorWebViewListener;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;

/**
 * The light browser's view: its web view, a state layer above it (a loading spinner while a
 * page loads, a tap-to-reload layer when it fails) and the scheme dispatchers its pages reach.
 */
public class LightBrowserView extends FrameLayout {

    /** Page events the view reports to its owner; each has a do-nothing default. */
    public interface PageEventListener {
        default void onReceivedTitle(BdSailorWebView webView, String title) {
        }

        default void onPageIconChanged(BdSailorWebView webView, String iconUrl) {
        }

        /** The state layer shows the loading spinner. */
        default void c() {
        }

        /** The state layer shows the failed-page layer. */
        default void d() {
        }

        /** The state layer is hidden: the page is shown. */
        default void h() {
        }
    }

    public static final int STATE_PAGE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public final int style;
    public final LightBrowserWebView webView;
    public final BrowserTab schemeDispatchers = new BrowserTab();
    public final ProgressBar loadingView;
    public final FrameLayout errorView;
    public PageEventListener listener;
    public SailorWebViewListener webViewClient;
    public boolean stateViewEnabled = true;
    public String source;
    public int state = STATE_PAGE;
    public boolean released;

    public LightBrowserView(Context context, PageEventListener listener, int style) {
        super(context);
        this.listener = listener;
        this.style = style;
        webView = new LightBrowserWebView(context);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new StateClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new FrameLayout(context);
        errorView.setClickable(true);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!released) {
                    webView.reload();
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(STATE_PAGE);
    }

    public LightBrowserWebView getWebView() {
        return webView;
    }

    /** The page client; the view keeps its own client and hands every callback on to it. */
    public void setWebViewClient(SailorWebViewListener client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(SailorWebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    /** Whether the loading and failed-page layers are shown at all. */
    public void setStateViewEnabled(boolean enabled) {
        this.stateViewEnabled = enabled;
        showState(state);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The scheme dispatchers the page's bridge calls reach, by module name. */
    public BrowserTab getSchemeDispatchers() {
        return schemeDispatchers;
    }

    public void loadUrl(String url) {
        if (!released && url != null) {
            webView.loadUrl(url);
        }
    }

    /** Releases the web view for good; the view loads nothing afterwards. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        webView.stopLoading();
        webView.setWebChromeClient(null);
        removeView(webView);
        webView.destroy();
    }

    /** Stops the page and empties it, keeping the web view for another page. */
    public void clearPage() {
        if (!released) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    /** Hides the soft keyboard the page opened. */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
        webView.clearFocus();
    }

    /** On low memory the page's cached resources are dropped from memory. */
    public void onLowMemory() {
        if (!released) {
            webView.clearCache(false);
        }
    }

    /** The view asks for no runtime permission itself, so results are not kept. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void showState(int state) {
        this.state = state;
        loadingView.setVisibility(stateViewEnabled && state == STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(stateViewEnabled && state == STATE_ERROR ? VISIBLE : GONE);
        if (listener != null) {
            if (state == STATE_LOADING) {
                listener.c();
            } else if (state == STATE_ERROR) {
                listener.d();
            } else {
                listener.h();
            }
        }
    }

    /** Keeps the state layer in step with the page and hands each callback to the page client. */
    public class StateClient extends WebViewClient {
        public boolean failed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return webViewClient != null ? webViewClient.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            failed = false;
            showState(STATE_LOADING);
            if (webViewClient != null) {
                webViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!failed) {
                showState(STATE_PAGE);
            }
            if (webViewClient != null) {
                webViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            failed = true;
            showState(STATE_ERROR);
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (webViewClient != null) {
                webViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }
    }
}
