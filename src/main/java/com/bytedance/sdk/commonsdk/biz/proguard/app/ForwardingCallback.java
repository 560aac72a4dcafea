/*
 * Adapts a PageAction to a ReadyListener: each onReady runs the action once. The bridge argument
 * is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.app;

import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.PageAction;

public class ForwardingCallback implements ReadyListener {

    public final PageAction action;

    public ForwardingCallback(BrowserBridge bridge, PageAction action) {
        this.action = action;
    }

    @Override
    public void onReady() {
        // BrowserBridge.loadPage creates this only for a non-null action.
        action.execute();
    }
}
