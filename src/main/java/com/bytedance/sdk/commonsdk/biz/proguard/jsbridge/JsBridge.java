package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.PresenterHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;

import browser.kernel.mode.ViewMode;

/**
 * The light browser's utility interface ("Bdbox_android_utils", log tag UtilsJS): the page's
 * presenter, its web view settings, the page-ready listener and how the page is shown.
 */
public class JsBridge extends BaseJavaScriptInterface {
    public static final boolean DEBUG = AppHelper.debugMode;

    public PresenterHolder presenterHolder;
    public WebViewConfig config;
    public String prefix;
    public ViewMode mode;
    public boolean lightEnabled;
    public ReadyListener readyListener;

    public JsBridge(Context context, BdSailorWebView webView, PresenterHolder holder, WebViewConfig config) {
        super(context, webView);
        this.presenterHolder = holder;
        this.config = config;
    }

    public static BdSailorWebView getWebView(JsBridge bridge) {
        return bridge.webView;
    }

    public static ReadyListener getReadyListener(JsBridge bridge) {
        return bridge.readyListener;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setMode(ViewMode mode) {
        this.mode = mode;
    }

    public void setLightEnabled(boolean enabled) {
        this.lightEnabled = enabled;
    }

    public void bindPresenter(PresenterHolder holder) {
        this.presenterHolder = holder;
    }

    public void setResultCallback(ReadyListener listener) {
        this.readyListener = listener;
    }

    /** The object added to the web view: this bridge, answering through the page's request. */
    public Object createInterface(BaseRequest request) {
        createCallbackHandler(request);
        return this;
    }
}
