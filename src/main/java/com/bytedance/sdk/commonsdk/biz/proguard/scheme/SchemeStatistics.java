/*
 * Builds small JSON records for scheme launches and for failures, tags them with event ids 327 and
 * 326, and passes both through one shared sending step.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends launch and error records as JSON strings to the novel statistics listener (dropped when
 * none is set).
 */
public abstract class SchemeStatistics {

    public static void reportLaunch(String caller, Uri uri) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", caller);
            // A null uri is written as the text null rather than left out, so the scheme field is
            // always present.
            object.put("scheme", uri == null ? "null" : uri.toString());
        } catch (JSONException e) {
            // If put fails, the stack trace is printed and whatever fields were already added are
            // still sent.
            e.printStackTrace();
        }
        logEvent("327", object.toString());
    }

    public static void reportError(Uri uri, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("scheme", uri == null ? "null" : uri.toString());
            // A null or empty message is likewise written as the text null.
            object.put("msg", TextUtils.isEmpty(msg) ? "null" : msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("326", object.toString());
    }

    /**
     * Looks up the sender on every call, so a listener set later is picked up by the next event.
     */
    private static void logEvent(String eventId, String content) {
        EventSender sender = NovelUtils.getEventSender();
        if (sender != null && sender.getCallback() != null) {
            sender.getCallback().onEvent(eventId, content);
        }
    }
}
