/*
 * Holds four string fields, read in order from a Parcel or set from three constructor arguments,
 * and renders them as JSON. toJson returns null when action is null. It leaves out type and src
 * when they are empty and joins a non-empty srcSuffix onto src. toString turns a null result or a
 * JSONException into an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parcel;

import android.os.Parcel;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动作Parcel数据类
 */
public class ActionParcel implements Marker2 {

    public String action;
    public String type;
    public String src;
    public String srcSuffix;

    static {
        new ParcelCreator();
    }

    /**
     * Parcel reads are positional, so these four readString calls must match the order in which
     * the fields were written.
     */
    public ActionParcel(Parcel p) {
        this.action = p.readString();
        this.type = p.readString();
        this.src = p.readString();
        this.srcSuffix = p.readString();
    }

    public ActionParcel(String action, String type, String src) {
        this.action = action;
        this.type = type;
        this.src = src;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (action != null) {
            json.put("action", action);
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }
            if (!TextUtils.isEmpty(src)) {
                String srcValue = src;
                if (!TextUtils.isEmpty(srcSuffix)) {
                    // For example, src "feed" with srcSuffix "top" is stored as "feed_top".
                    srcValue = srcValue + "_" + srcSuffix;
                }
                json.put("src", srcValue);
            }
            return json;
        }
        return null;
    }

    @Override
    public String toString() {
        JSONObject json;
        try {
            json = toJson();
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json != null ? json.toString() : "";
    }
}
