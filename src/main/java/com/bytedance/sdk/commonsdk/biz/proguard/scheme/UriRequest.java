/*
 * Carries one scheme URI through the dispatch chain. The URI is split once into path segments and
 * query parameters; handlers then walk the segments with a shared position cursor and write their
 * outcome into result. clone makes a copy whose cursor starts over and which links back to the
 * original.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class UriRequest implements Cloneable {

    public static final String SCHEME_SUFFIX = Constants.HOST_APP + "://";

    public Uri uri; // full uri
    public String scope = "inside"; // 当前scheme预估的应用内/外

    public String referrer;
    public String traceId; // copy 传递不会变化

    public String[] pathSegments; // sub path
    /**
     * -1 means no segment has been read yet; the first nextPathSegment(true) moves it to 0.
     */
    public int position = -1; // sub path index
    public HashMap<String, String> queryParams; // query params

    public JSONObject result; // 处理结果

    public UriRequest origin; // 克隆记录原来的请求

    public boolean handled = false; // 防止重复调用的标记
    public boolean retry = false;
    /** False for requests the app opens itself (NetworkUtils2.dispatchUri). */
    public boolean interceptable = true;

    /**
     * With a null uri, scope stays inside and pathSegments and queryParams stay null, so
     * nextPathSegment and getQueryParam return null.
     */
    public UriRequest(Uri uri, String scope) {
        if (uri != null) {
            this.scope = scope;

            // 原始Uri
            this.uri = uri;
            // 构造subPath与queryParam
            this.pathSegments = JsonRequestHelper.getPathSegments(uri);
            this.queryParams = JsonRequestHelper.parseQueryParams(uri.toString());
        }
    }

    /**
     * Takes the segments and parameters as given, without parsing; a null uri leaves them null.
     */
    public UriRequest(Uri uri, String scope, String[] pathSegments, HashMap<String, String> queryParams) {
        if (uri != null) {

            // 原始Uri
            this.uri = uri;
            // 构造subPath与queryParam
            this.scope = scope;
            this.pathSegments = pathSegments;
            this.queryParams = queryParams;
        }
    }

    /**
     * With true it advances first, and with false it rereads the current segment; past the end it
     * returns null. Example for [a, b] starting at -1: true gives a, false gives a, true gives b,
     * true gives null.
     */
    public String nextPathSegment(boolean fromCurrent) {
        if (pathSegments != null) {
            if (fromCurrent) {
                position++;
            }

            if (position >= 0 && position < pathSegments.length) {
                return pathSegments[position];
            }
        }
        return null;
    }

    public String removeQueryParam(String key) {
        if (key != null && queryParams != null) {
            return queryParams.remove(key);
        }
        return null;
    }

    @Override
    public UriRequest clone() {
        // Re-parses segments from uri, so the copy starts at position -1, and takes a shallow copy
        // of the query map, so removals on one do not affect the other; result and handled start
        // fresh.
        UriRequest newRequest = new UriRequest(uri, scope, JsonRequestHelper.getPathSegments(uri),
                (HashMap<String, String>) queryParams.clone());
        newRequest.origin = this;
        newRequest.retry = retry;
        newRequest.traceId = traceId;

        return newRequest;
    }

    public String getQueryParam(String key) {
        if (key != null && queryParams != null) {
            return queryParams.get(key);
        }
        return null;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
