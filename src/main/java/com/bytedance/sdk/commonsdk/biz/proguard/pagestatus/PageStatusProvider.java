/*
 * Wraps four optional host-side collaborators in adapters and hands them to one presenter built in
 * the constructor. A null collaborator is passed on as null rather than wrapped. handleIntent
 * reports false for every intent, so no intent is consumed here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;

public class PageStatusProvider implements Marker2 {
    public LightBrowserPresenter presenter;

    public PageStatusProvider(ActivityHost activityHost, WebViewInfo webViewInfo, WebClientHandler webClientHandler, ViewBridge viewBridge) {
        // Each adapter gets this provider as well as the object it wraps, and the fifth presenter
        // argument is always null.
        presenter = new LightBrowserPresenter(activityHost == null ? null : new ActivityHostAdapter(this, activityHost),
                webViewInfo == null ? null : new WebViewInfoAdapter(this, webViewInfo),
                webClientHandler == null ? null : new WebViewClientAdapter(this, webClientHandler),
                viewBridge == null ? null : new ViewBridgeHandler(this, viewBridge), null);
    }

    public boolean handleIntent(Intent intent) {
        return false;
    }
}
