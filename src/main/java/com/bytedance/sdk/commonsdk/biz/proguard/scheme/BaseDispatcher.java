/*
 * Shared routing for scheme handlers: handle checks the request, then dispatchWithFallback asks
 * the subclass for a handler class matching the next path segment and otherwise falls back to the
 * subclass's own doDispatch. Both steps share the UriRequest position cursor, so doDispatch starts
 * where the first lookup stopped. Outcomes travel back to the caller in request.result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDispatcher implements SchemeHandler {

    public static final boolean ALLOW_EXTERNAL = SchemeConstants.ALLOW_EXTERNAL;

    public BaseDispatcher() {
        new HashMap<>();
    }

    @Override
    public boolean handle(Context context, UriRequest request, DispatchCallback callback) {
        if (isRequestValid(context, request)) {
            return dispatchWithFallback(context, request, callback);
        }
        // A rejected request gets a result with status 401, built without a callback.
        request.result = JsonRequestHelper.buildResult(null, 401);
        return false;
    }

    public boolean isRequestValid(Context context, UriRequest request) {
        // Any scope other than inside or outside, null included, passes only when ALLOW_EXTERNAL
        // is true.
        return request != null &&
                request.uri != null &&
                (TextUtils.equals(request.scope, "inside") ||
                        TextUtils.equals(request.scope, "outside") ||
                        ALLOW_EXTERNAL);
    }

    public final boolean dispatchWithFallback(Context context, UriRequest request, DispatchCallback callback) {
        // 一方的方法调用
        String firstLevelHandler = request.nextPathSegment(true);
        boolean hasMoreSegments = false;

        if (!TextUtils.isEmpty(firstLevelHandler)) {
            Class<? extends SchemeHandler> firstLevelClass = getHandlerClass(firstLevelHandler);
            if (firstLevelClass != null) {
                try {
                    // A new handler is made per request through its no-argument constructor; if
                    // that fails, the stack trace is printed and control falls through to
                    // doDispatch.
                    SchemeHandler firstLevelHandlerInstance = firstLevelClass.newInstance();
                    return firstLevelHandlerInstance.handle(context, request, callback);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                // Records that segments remain after this unmatched one: for [duration, foo] the
                // position 0 is not the last index 1.
                if (request.position != request.pathSegments.length - 1) {
                    hasMoreSegments = true;
                }
            }
        }
        // 一方的method未命中的情况

        // 一方的根方法调用
        boolean finalProcessResult = doDispatch(context, request, callback);
        // A 302 from doDispatch becomes 301, stored as a string, only when the unmatched first
        // segment had more segments after it.
        if (!finalProcessResult && request.result != null && request.result.optInt("status", -1) == 302 && hasMoreSegments) {
            try {
                request.result.put("status", String.valueOf(301));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalProcessResult;
    }

    public abstract Class<? extends SchemeHandler> getHandlerClass(String segment);

    public abstract boolean doDispatch(Context context, UriRequest request, DispatchCallback callback);

    public abstract String getDispatcherName();
}
