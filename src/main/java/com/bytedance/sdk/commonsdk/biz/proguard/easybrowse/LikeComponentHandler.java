/*
 * Handles the "likeComponent" action of an easyBrowse URI as a check only. It requires a non-empty
 * action, skips requests that are already handled, and sets request.result to success when a
 * "params" query value exists. A missing action or params gives code 201, and any other action
 * gives 302. No handler classes are registered, so getHandlerClass always returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.easybrowse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;

public class LikeComponentHandler extends BaseDispatcher {
    public static final boolean DEBUG = AdSdkHelper.debugMode;
    public static final String TAG = LikeComponentHandler.class.getSimpleName();

    @Override
    public String getDispatcherName() {
        return "easyBrowse";
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String path) {
        return null;
    }

    @Override
    public boolean doDispatch(Context ctx, UriRequest request, DispatchCallback callback) {
        String action = request.nextPathSegment(false);
        if (TextUtils.isEmpty(action)) {
            if (!request.handled) {
                SchemeStatistics.reportError(request.uri, "no action");
            }
            if (DEBUG) Log.w(TAG, "Uri action is null");
            request.result = JsonRequestHelper.buildResult(null, 201);
            return false;
        }

        // Requests that are already handled return true before the action is checked, so their
        // result is left as is.
        if (request.handled) {
            return true;
        }

        // The match ignores case, so "LikeComponent" is accepted too.
        if ("likeComponent".equalsIgnoreCase(action)) {
            if (request.queryParams.get("params") == null) {
                request.result = JsonRequestHelper.buildResult(null, 201);
                return false;
            }
            request.result = JsonRequestHelper.buildResult(callback, request, 0);
            return true;
        }

        request.result = JsonRequestHelper.buildResult(null, 302);
        return false;
    }
}
