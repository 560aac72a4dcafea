/*
 * Holds a LightBrowserView and hands out a NovelLightBrowserWebViewWarpper around its inner web
 * view on request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class LightBrowserViewHolder implements Marker2 {
    public LightBrowserView browserView;

    public LightBrowserViewHolder(LightBrowserView lightBrowserView) {
        this.browserView = lightBrowserView;
    }

    public NovelLightBrowserWebViewWarpper getWebViewWrapper() {
        LightBrowserView lightBrowserView = this.browserView;
        // Returns null both when no browser view is held and when it has no web view yet, so
        // callers must handle null either way.
        if (lightBrowserView == null || lightBrowserView.getWebView() == null) {
            return null;
        }
        // A new wrapper is created on every call.
        return new NovelLightBrowserWebViewWarpper(this.browserView.getWebView());
    }
}
