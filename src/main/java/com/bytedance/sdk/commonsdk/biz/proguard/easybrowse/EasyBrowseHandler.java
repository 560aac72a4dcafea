/*
 * Routes "easybrowse" scheme URIs to an activity. doDispatch reads the next path segment as the
 * action and the query map as parameters, and rejects requests that lack either. It then lets the
 * reporter's shouldReport stop further handling. For "open" and "linkage" it picks the target from
 * activityPaths by the lower-cased "type" parameter and falls back to LightBrowserActivity, while
 * "hybrid" always targets LightBrowserActivity. Unless the request is already handled, the intent
 * and the remaining parameters pass through the reporter calls, and request.result is set to a
 * success result carrying the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.easybrowse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.ReporterHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.HashMap;

public class EasyBrowseHandler extends BaseDispatcher {
    public static final boolean DEBUG = AdSdkHelper.debugMode;
    public static final String TAG = EasyBrowseHandler.class.getSimpleName();
    /**
     * Maps a path to a handler class for getHandlerClass, which returns null for any path not
     * registered here.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> handlerClasses = new HashMap<>();
    /**
     * Maps a lower-cased type, such as "searchvideo", to a fully qualified activity class name
     * that becomes the intent component.
     */
    public static HashMap<String, String> activityPaths = new HashMap<>();

    static {
        // Only in debug builds, each registered activity name is loaded by reflection, so a name
        // that no longer resolves fails class initialization with IllegalArgumentException.
        if (DEBUG) {
            // 如下代码的用途是，当有人更改了路由对应Activity的包名和类名时，就发出警告
            Class clz;
            for (String path : activityPaths.values()) {
                clz = null;
                try {
                    clz = Class.forName(path);
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                }
                if (clz == null) {
                    throw new IllegalArgumentException(TextHelper.concatTwo("someone changed this Activity path,need check ---", path));
                }
            }
        }
    }

    @Override
    public String getDispatcherName() {
        return "easybrowse";
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String path) {
        return handlerClasses.get(path);
    }

    @Override
    public boolean doDispatch(Context ctx, UriRequest request, DispatchCallback callback) {
        long prevExecTime = System.currentTimeMillis();
        String action = request.nextPathSegment(false);
        HashMap<String, String> params = request.queryParams;
        // Code 202 marks a missing action or an empty parameter map. The error goes to statistics
        // only while the request is not yet handled.
        if (TextUtils.isEmpty(action) || params == null || params.size() <= 0) {
            if (!request.handled) {
                SchemeStatistics.reportError(request.uri, "no action/params");
            }
            if (DEBUG) Log.w(TAG, "Uri action/params is null");
            request.result = JsonRequestHelper.buildResult(null, 202);
            return false;
        }

        // 请求被拦截处理时不再打开页面
        if (ReporterHolder.getReporter().shouldReport(ctx, request)) {
            if (!request.handled) {
                SchemeStatistics.reportLaunch(request.referrer, request.uri);
            }
            // Returning true tells the caller the URI was consumed, even though no intent was
            // prepared.
            return true;
        }

        Intent intent = new Intent();
        // For "hybrid" the share handler sees the request before the switch, and for "open" it is
        // called inside the case. "linkage" never reaches it.
        if ("hybrid".equals(action)) {
            AdSdkHelper.getShareHandler().shouldIntercept(ctx, request, callback, action, params);
        }

        switch (action) {
            case "open":
            case "linkage":
                String type;
                if (TextUtils.equals(action, "open")) {
                    AdSdkHelper.getShareHandler().shouldIntercept(ctx, request, callback, action, params);
                }

                // params is the request's own query map, so removing "type" here also drops it
                // from what the reporter receives later.
                type = params.remove("type");

                // 搜索视频场景下 video 映射为 searchvideo
                if ("video".equalsIgnoreCase(type) && params.containsKey("isSearchVideo")) {
                    type = "searchvideo";
                }
                // Example: type "VIDEO" with isSearchVideo present becomes "searchvideo", and
                // without it becomes "video". A null or empty type is kept as is and finds no
                // path.
                String key = TextUtils.isEmpty(type) ? type : type.toLowerCase();

                String path = activityPaths.get(key);
                // With no registered activity the light browser is used, and "newbrowser" is
                // removed from params whatever its value.
                if (TextUtils.isEmpty(path)) {
                    String newBrowser = params.remove("newbrowser");
                    if (TextUtils.equals(newBrowser, "1")) {
                        intent.setComponent(new ComponentName(ctx.getApplicationContext(), LightBrowserActivity.class));
                    } else {
                        intent.setComponent(new ComponentName(ctx.getApplicationContext(), LightBrowserActivity.class));
                    }
                    break;
                }
                intent.setComponent(new ComponentName(ctx.getApplicationContext(), path));
                break;
            case "hybrid":
                if (params.containsKey("pageStyle")) {
                    if (Build.VERSION.SDK_INT == 26) {
                        intent.setComponent(new ComponentName(ctx.getApplicationContext(), LightBrowserActivity.class));
                    } else {
                        intent.setComponent(new ComponentName(ctx.getApplicationContext(), LightBrowserActivity.class));
                    }
                } else {
                    intent.setComponent(new ComponentName(ctx.getApplicationContext(), LightBrowserActivity.class));
                }
                break;
            default:
                if (!request.handled) {
                    SchemeStatistics.reportError(request.uri, "unknown action");
                }
                if (DEBUG) Log.w(TAG, "Uri action is unknown");
                // Code 302 marks an unknown action, and on this path no parameter has been
                // removed.
                request.result = JsonRequestHelper.buildResult(null, 302);
                return false;
        }

        // A request that is already handled returns before any reporting and leaves request.result
        // unchanged.
        if (request.handled) {
            return true;
        }
        // The URL is built from params before they are applied to the intent, and reportLaunch
        // receives that URL last.
        String url = ReporterHolder.getReporter().buildKey(request, params);
        ReporterHolder.getReporter().reportEvent(params, intent);
        ReporterHolder.getReporter().reportClick(params, intent);
        ReporterHolder.getReporter().reportDetail(params, intent);
        ReporterHolder.getReporter().reportLaunch(ctx, url, intent);

        int localCode = 0;
        request.result = JsonRequestHelper.buildResult(callback, request, localCode);
        return true;
    }

}
