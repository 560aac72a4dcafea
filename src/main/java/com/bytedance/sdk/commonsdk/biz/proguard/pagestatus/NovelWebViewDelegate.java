/*
 * Turns a ReadyListener notification into a PageAction, running the action each time onReady
 * fires.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;

public class NovelWebViewDelegate implements ReadyListener {
    public final PageAction action;

    public NovelWebViewDelegate(NovelLightBrowserWebViewWarpper webViewWarpper, PageAction action) {
        this.action = action;
    }

    @Override
    public void onReady() {
        // Runs synchronously on whatever thread delivers the ready signal.
        action.execute();
    }
}
