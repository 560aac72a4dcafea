/*
 * Dispatcher named "novel" that answers each URI request by wrapping it in a ChapterInfoWrapper
 * and handing it to a fresh NovelHijackHandler. The caller's DispatchCallback is adapted through
 * CallbackWrapper. Handler classes for methods are looked up in a static map that this class never
 * fills itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel4;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.SplashApi;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;

import java.util.HashMap;

public class NovelModule extends BaseDispatcher implements Marker2 {
    /**
     * Shared across all instances; getHandlerClass returns null for any method with no entry.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> pluginClasses = new HashMap<>();


    @Override
    public boolean doDispatch(Context context, UriRequest request, DispatchCallback dispatchCallback) {
        ChapterInfoWrapper record = new ChapterInfoWrapper(request);
        // A new handler per request, as DelegateFactory.createDelegate makes them.
        SplashApi handler = new NovelHijackHandler();
        // Stays null when no callback is given, so the handler receives null rather than a wrapper
        // around null.
        CallbackWrapper callback = null;
        if (dispatchCallback != null) {
            callback = new CallbackWrapper(this, dispatchCallback);
        }
        return handler.handleAction(context, record, callback);
    }


    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String method) {
        return pluginClasses.get(method);
    }


    @Override
    public String getDispatcherName() {
        return "novel";
    }
}
