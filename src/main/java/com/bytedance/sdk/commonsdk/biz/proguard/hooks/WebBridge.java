/*
 * Hook contract for the web view bridge, covering creation and init, presenter binding, permission
 * results, tab queries, ready listeners, dispatcher lookup and intents. DEFAULT is NoOpWebBridge,
 * the fallback WebBridgeHolder returns when no bridge is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

import android.content.Context;
import android.content.Intent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.PresenterHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;

public interface WebBridge {

    public static final WebBridge DEFAULT = new NoOpWebBridge();

    void bindPresenter(Object target, PresenterHolder presenterHolder);

    Object create(Context context, BdSailorWebView bdSailorWebView, WebViewConfig config, BaseRequest baseRequest);

    BaseDispatcher getBridgeFor(LightBrowserView lightBrowserView);

    void init(Context context, BdSailorWebView bdSailorWebView, BaseRequest baseRequest);

    void onPermissionResult(Object target, int i, String[] strArr, int[] iArr);

    /**
     * The Boolean answer goes through resultCallback rather than a return value.
     */
    void query(BrowserTab browserTab, ResultCallback<Boolean> resultCallback);

    void registerReadyListener(Object target, ReadyListener readyListener);

    /**
     * Deprecated; the no-op bridge ignores it.
     */
    @Deprecated
    void openIntent(Context activity, BdSailorWebView ioc, Intent tab);
}
