package com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses scheme requests and builds their answers: {"status": code, "data": data}, where 0 is
 * success and the dispatchers use 2xx/3xx/4xx for refused, unknown and invalid calls.
 */
public final class JsonRequestHelper {
    private JsonRequestHelper() {
    }

    public static JSONObject buildResult(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(status));
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The answer {"status", "data"}, as buildResult(data, status): the handlers' other names. */
    public static JSONObject makeResult(JSONObject data, int status) {
        return buildResult(data, status);
    }

    public static JSONObject createResult(JSONObject data, int status) {
        return buildResult(data, status);
    }

    public static JSONObject wrapResult(JSONObject data, int status) {
        return buildResult(data, status);
    }

    public static JSONObject buildRequest(JSONObject data, int status) {
        return buildResult(data, status);
    }

    public static JSONObject buildParams(JSONObject data, int status) {
        return buildResult(data, status);
    }

    /** Builds the answer with the status and sends it to the page's callback. */
    public static JSONObject buildResult(DispatchCallback callback, UriRequest request, int status) {
        return sendResponse(callback, request, buildResult(null, status));
    }

    /**
     * Calls the JS function the request names in its "callback" parameter with the answer;
     * returns the answer.
     */
    public static JSONObject sendResponse(DispatchCallback callback, UriRequest request,
                                          JSONObject result) {
        if (callback != null && request != null) {
            String name = request.getQueryParam("callback");
            if (!TextUtils.isEmpty(name)) {
                callback.report(name, result == null ? null : result.toString());
            }
        }
        return result;
    }

    /** The host and path segments of a scheme URI: "scheme://novel/open" gives {novel, open}. */
    public static String[] getPathSegments(Uri uri) {
        if (uri == null) {
            return null;
        }
        List<String> segments = new ArrayList<>();
        if (!TextUtils.isEmpty(uri.getHost())) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        return segments.toArray(new String[0]);
    }

    public static HashMap<String, String> parseQueryParams(String uri) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(uri)) {
            return params;
        }
        Uri parsed = Uri.parse(uri);
        if (parsed.isOpaque()) {
            return params;
        }
        for (String key : parsed.getQueryParameterNames()) {
            params.put(key, parsed.getQueryParameter(key));
        }
        return params;
    }

    /** True for a URI with a scheme and something after it. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getSchemeSpecificPart());
    }
}
