/*
 * Serves DispatchCallback by reading the source name and sending reports through the dispatch
 * callback inside the supplied NovelSource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel4.CallbackWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;

public class NovelBrowserViewDelegate implements DispatchCallback {
    public final NovelSource source;

    public NovelBrowserViewDelegate(NovelLightBrowserView lightBrowserView, NovelSource source) {
        this.source = source;
    }

    @Override
    public String getSource() {
        // Requires the source to be a CallbackWrapper; any other NovelSource throws
        // ClassCastException here and in report.
        CallbackWrapper wrapper = (CallbackWrapper) source;
        return wrapper.dispatchCallback.getSource();
    }

    @Override
    public void report(String eventName, String params) {
        CallbackWrapper wrapper = (CallbackWrapper) source;
        // Event name and parameters pass through unchanged.
        wrapper.dispatchCallback.report(eventName, params);
    }
}
