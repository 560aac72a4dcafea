/*
 * Scheme dispatcher registered under the name "theme". It reads the next path segment of the
 * request URI as an action and answers only "getNightMode", with a JSON body whose isNightMode is
 * 1 or 0. Every other outcome stores an error result on the request and returns false, except
 * requests already marked handled, which return true without a response. It never resolves a
 * handler class, so all work happens in doDispatch.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NightModeHandler extends BaseDispatcher {
    public static final boolean DEBUG = ConfigStore.loaded;

    @Override
    public String getDispatcherName() {
        return "theme";
    }

    @Override
    public boolean doDispatch(Context context, UriRequest request, DispatchCallback callback) {
        String nextPathSegment = request.nextPathSegment(false);
        if (DEBUG) {
            Log.d("ThemeDispatcher", TextHelper.startBuilder("invoke: ").append(request.uri.toString()).toString());
        }
        // A missing action sets result code 201. The error is reported to statistics only when the
        // request was not already handled.
        if (TextUtils.isEmpty(nextPathSegment)) {
            if (!request.handled) {
                SchemeStatistics.reportError(request.uri, "no action");
            }
            if (DEBUG) {
                Log.w("ThemeDispatcher", "Uri action is null");
            }
            request.result = JsonRequestHelper.makeResult(null, 201);
            return false;
        } else if (request.handled) {
            return true;
        } else {
            // Any action other than getNightMode gets result code 302 and is refused.
            if (!nextPathSegment.equals("getNightMode")) {
                request.result = JsonRequestHelper.makeResult(null, 302);
                return false;
            }
            JSONObject response = new JSONObject();
            try {
                // The boolean is sent as an integer, so night mode gives 1 and day mode gives 0.
                response.put("isNightMode", NightModeHelper.isNightMode() ? 1 : 0);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            // Code 0 marks success. The response goes back through the callback, not only through
            // request.result.
            JsonRequestHelper.sendResponse(callback, request, JsonRequestHelper.makeResult(response, 0));
            return true;
        }
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String str) {
        return null;
    }
}
