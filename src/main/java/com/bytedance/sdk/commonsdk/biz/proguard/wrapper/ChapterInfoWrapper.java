/*
 * Exposes a UriRequest through the Marker2 interface: accessors read its query parameters, handled
 * flag, URI and path segment, and setJson stores a result on it. With no request every method
 * returns null or false, or does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wrapper;

import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class ChapterInfoWrapper implements Marker2 {
    public UriRequest request;

    public ChapterInfoWrapper(UriRequest request) {
        this.request = request;
    }

    // 获取参数
    public HashMap<String, String> getParams() {
        if (this.request != null) {
            return this.request.queryParams;
        }
        return null;
    }

    // 是否有效
    public boolean isValid() {
        // Validity is only the request's handled flag, not a check of its parameters.
        if (this.request != null) {
            return this.request.handled;
        }
        return false;
    }

    // 属性
    public String getAttribute(String name) {
        if (this.request != null) {
            return this.request.getQueryParam(name);
        }
        return null;
    }
    /**
     * Sets the JSON as the request's result; with no request the value is dropped.
     */
    public void setJson(JSONObject json) {
        if (this.request != null) {
            this.request.result = json;
        }
    }

    public Uri getUri() {
        if (this.request != null) {
            return this.request.uri;
        }
        return null;
    }

    /** The action the scheme names: the request's current path segment. */
    public String getName() {
        if (this.request != null) {
            return this.request.nextPathSegment(false);
        }
        return null;
    }
}
