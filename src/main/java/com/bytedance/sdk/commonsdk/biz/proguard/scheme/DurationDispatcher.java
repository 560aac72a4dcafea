/*
 * Handles duration requests shaped as duration/appear or duration/disappear, with a params query
 * holding JSON that has key and options. An appear starts a slot on the Flow, if one is set, and
 * records a DurationSlot under the key; a disappear ends that slot and marks the record finished.
 * getHandlerClass returns null, so every request that passes validation reaches doDispatch, which
 * rereads the segment the base class already consumed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.Flow;
import com.bytedance.sdk.commonsdk.biz.proguard.base2.BaseConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;


import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationDispatcher extends BaseDispatcher {
    public static final boolean DEBUG = BaseConfig.enabled;
    /**
     * Insertion-ordered so the oldest keys come first when the appear branch trims the map back to
     * 50 before adding.
     */
    public LinkedHashMap<String, DurationSlot> slots = new LinkedHashMap<>();
    /**
     * Optional; when null, slot start and end calls are skipped but the in-memory map is still
     * updated.
     */
    public Flow flow;

    @Override
    public boolean doDispatch(Context context, UriRequest request, DispatchCallback callback) {
        // Reads without advancing: the base class already moved the cursor onto the first segment,
        // so this returns that same segment.
        String first = request.nextPathSegment(false);
        if (DEBUG) {
            Log.i("UBCDurationDispatcher", "invoke:" + request);
        }
        // A request already marked handled returns true and keeps its existing result.
        if (request.handled) {
            return true;
        }

        if (TextUtils.equals(first, "duration")) {
            // Missing or malformed params yield an empty object, so key comes back empty and the
            // 202 branch is taken.
            JSONObject jsonObject = parseJson(request.getQueryParam("params"));
            String key = jsonObject.optString("key");
            String options = jsonObject.optString("options");
            if (!TextUtils.isEmpty(key)) {
                // Advances to the segment after duration; for duration/appear the position moves
                // from 0 to 1.
                String action = request.nextPathSegment(true);
                switch (action) {
                    case "appear":
                        if (DEBUG) {
                            Log.i("UBCDurationDispatcher", "appear");
                        }
                        // Example: with 53 entries, the first 3 keys in insertion order are
                        // removed, leaving 50 before the new key goes in.
                        if (slots.size() > 50) {
                            String[] needRemoved = slots.keySet().toArray(new String[0]);
                            for (int i = 0; i < needRemoved.length - 50; i++) {
                                slots.remove(needRemoved[i]);
                            }
                        }
                        if (flow != null) {
                            flow.startSlot(key, parseJson("" + options));
                        } else {
                            if (DEBUG) {
                                Log.i("UBCDurationDispatcher", "UBCDurationDispatcher slog/flowid = null");
                            }
                        }

                        // A repeated appear for a known key still calls startSlot again but keeps
                        // the first recorded slot.
                        if (!slots.containsKey(key)) {
                            slots.put(key, new DurationSlot(this, key, options, false));
                        }
                        request.result = JsonRequestHelper.buildResult(callback, request, 0);
                        return true;
                    case "disappear":
                        if (DEBUG) {
                            Log.i("UBCDurationDispatcher", "disappear");
                        }
                        if (flow != null) {
                            flow.endSlot(key);
                        } else {
                            if (DEBUG) {
                                Log.i("UBCDurationDispatcher", "UBCDurationDispatcher slog/flowid = null");
                            }
                        }

                        // A disappear for an unknown key still succeeds; only the flow end call
                        // and the result are produced.
                        if (slots.containsKey(key)) {
                            slots.get(key).setFinished(true);
                        }
                        request.result = JsonRequestHelper.buildResult(callback, request, 0);
                        return true;
                    default:
                        if (DEBUG) {
                            Log.i("UBCDurationDispatcher", "UBCDurationDispatcher  no specified action");
                        }
                        // For duration/foo, BaseDispatcher saw more segments after the first one,
                        // so it rewrites this 302 to 301.
                        request.result = JsonRequestHelper.buildResult(null, 302);
                        return false;
                }

            } else {
                request.result = JsonRequestHelper.buildResult(null, 202);
                return false;
            }
        } else {
            // Any other first segment, null included, ends here with 301.
            request.result = JsonRequestHelper.buildResult(null, 301);

        }
        return false;
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String second) {
        return null;
    }

    @Override
    public String getDispatcherName() {
        return "dispatcher_not_first_level";
    }

    /** The JSON object in the text, or an empty one when it is missing or not an object. */
    private static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json == null ? "" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
