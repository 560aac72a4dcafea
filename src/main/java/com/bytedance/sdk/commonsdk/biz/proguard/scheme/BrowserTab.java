package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Routes a scheme request to the module dispatcher its first segment names ("novel" in
 * scheme://novel/openReader?...): the dispatchers of DispatcherListProvider by their names, plus
 * the handlers added with addListener.
 */
public class BrowserTab {
    public final HashMap<String, SchemeHandler> handlers = new HashMap<>();

    public BrowserTab() {
        Object dispatchers = new DispatcherListProvider().get();
        if (dispatchers instanceof List) {
            for (Object dispatcher : (List<?>) dispatchers) {
                if (dispatcher instanceof BaseDispatcher) {
                    handlers.put(((BaseDispatcher) dispatcher).getDispatcherName(),
                            (SchemeHandler) dispatcher);
                }
            }
        }
    }

    /**
     * Called after a request task's key is read (request3.MessageHandler); the router keeps no
     * pending requests, so there is nothing to write out.
     */
    public static void flush() {
    }

    public void addListener(String module, SchemeHandler handler) {
        if (!TextUtils.isEmpty(module) && handler != null) {
            handlers.put(module, handler);
        }
    }

    /** Same as addListener. */
    public void NJX34ďNJX34Ѧď(String module, SchemeHandler handler) {
        addListener(module, handler);
    }

    /** True when a dispatcher is known for the request's module; nothing is dispatched. */
    public boolean handleRequest(Context context, UriRequest request, DispatchCallback callback) {
        return request != null && request.pathSegments != null && request.pathSegments.length > 0
                && handlers.containsKey(request.pathSegments[0]);
    }

    /**
     * Hands the request to its module's dispatcher; an unknown module leaves status 301 in
     * request.result and returns false.
     */
    public boolean dispatch(Context context, UriRequest request, DispatchCallback callback) {
        if (request == null) {
            return false;
        }
        String module = request.nextPathSegment(true);
        SchemeHandler handler = module == null ? null : handlers.get(module);
        if (handler == null) {
            request.result = JsonRequestHelper.buildResult(null, 301);
            return false;
        }
        return handler.handle(context, request, callback);
    }
}
