package com.bytedance.sdk.commonsdk.biz.proguard.dispatcher;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

/**
 * The page's "browser" scheme module (BdboxJsPlugin.query adds it to the page's dispatchers).
 * No action of this module is named anywhere, so every request answers unknown action (302).
 */
public class ReportListenerImpl extends BaseDispatcher {
    public final BrowserCallbackAdapter adapter;

    public ReportListenerImpl(BrowserCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String segment) {
        return null;
    }

    @Override
    public boolean doDispatch(Context context, UriRequest request, DispatchCallback callback) {
        request.result = JsonRequestHelper.buildResult(null, 302);
        return false;
    }

    @Override
    public String getDispatcherName() {
        return "browser";
    }
}
