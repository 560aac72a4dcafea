/*
 * Presents a WebViewInfo as a ToolbarHost, answering each toolbar query with one call to the info
 * object. The title text comes from getTitle and the toolbar layout from getContainer. No results
 * are cached, so every query reflects the info object's current state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.host.ToolbarHost;

public class WebViewInfoAdapter implements ToolbarHost {
    /**
     * A null info makes every query throw NullPointerException.
     */
    public final WebViewInfo info;

    public WebViewInfoAdapter(PageStatusProvider provider, WebViewInfo info) {
        this.info = info;
    }

    @Override
    public boolean hasMenu() {
        return info.canGoBack();
    }

    @Override
    public boolean isBackEnabled() {
        return info.canGoForward();
    }

    @Override
    public String getTitleText() {
        return info.getTitle();
    }

    @Override
    public LinearLayout getToolbar() {
        return info.getContainer();
    }

    @Override
    public boolean isSearchVisible() {
        return info.isShowing();
    }
}
