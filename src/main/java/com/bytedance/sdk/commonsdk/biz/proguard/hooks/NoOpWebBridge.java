/*
 * WebBridge that does nothing: create and getBridgeFor return null, and init, presenter binding,
 * permission results, queries, ready listeners and intents are all ignored. It is
 * WebBridge.DEFAULT, the bridge WebBridgeHolder falls back to when none is set.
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

public final class NoOpWebBridge implements WebBridge {

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public Object create(Context application, BdSailorWebView context, WebViewConfig config, BaseRequest widget) {
        // Null for any arguments, so a caller must check the created object before using it.
        return null;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void init(Context application, BdSailorWebView context, BaseRequest widget) {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void bindPresenter(Object context, PresenterHolder presenter) {
    }

    /**
     * Permission results are dropped; requestCode, permissions and grantResults are never read.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void onPermissionResult(Object context, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Deprecated in WebBridge; here the intent is not started.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void openIntent(Context activity, BdSailorWebView ioc, Intent tab) {
    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void query(BrowserTab loader, ResultCallback<Boolean> resultCallback) {
    }

    /**
     * The listener is not stored and never called.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public void registerReadyListener(Object context, ReadyListener listener) {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge
    public BaseDispatcher getBridgeFor(LightBrowserView view) {
        // No dispatcher for any view; callers must handle null.
        return null;
    }
}
