/*
 * Answers a JS bridge action by building a JSONP-style call and handing it to the bridge's chapter
 * reference. It first waits until ChapterInfo.callbackName is set or time runs out, then registers
 * the request with addPendingRequest to get the id sent back, wraps actionName and url in a
 * status-0 JSON envelope, and passes "callbackName(json)" to deliverResult. On timeout it reports
 * an error to the load context's listener instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderLoadContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JsActionCallbackRunnable implements Runnable {
    public final PiratedNovelBridge jsBridge;
    public final ReaderLoadContext loadContext;
    public final String actionName;
    public final String url;
    public final String id;

    public JsActionCallbackRunnable(PiratedNovelBridge jsBridge, ReaderLoadContext loadContext, String actionName, String url, String id) {
        this.jsBridge = jsBridge;
        this.loadContext = loadContext;
        this.actionName = actionName;
        this.url = url;
        this.id = id;
    }

    @Override
    public void run() {
        long curTimeStamp;
        long startTs = System.currentTimeMillis();
        // endTs stays fixed at the start time while startTs is advanced to the current time on
        // each pass.
        long endTs = startTs;
        // Wait up to 5 seconds for the callback name to become available.
        while (startTs < endTs + 5000L && TextUtils.isEmpty(ChapterInfo.callbackName)) {
            // The loop spins without sleeping, so the thread running this stays busy for the whole
            // wait.
            curTimeStamp = System.currentTimeMillis();
            startTs = curTimeStamp;
        }
        try {
            if (TextUtils.isEmpty(ChapterInfo.callbackName)) {
                // With no callback name after the wait, the failure goes to the load listener with
                // code 0 if a context was given; without one the action is simply dropped.
                if (this.loadContext != null) {
                    this.loadContext.listener.onError(0, "fe return error");
                    return;
                }
                return;
            }
            JSONObject data = new JSONObject();
            // The id sent to the page is the value returned by addPendingRequest, not the id
            // passed to the constructor.
            data.put("id", this.jsBridge.addPendingRequest(this.actionName, this.url, this.id));
            data.put("actionName", this.actionName);
            JSONObject request = new JSONObject();
            request.put("url", this.url);
            data.put("data", request);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", 0);
            jsonObject.put("message", "调起成功");
            jsonObject.put("data", data);
            StringBuilder builder = new StringBuilder();
            builder.append(ChapterInfo.callbackName);
            builder.append("(");
            builder.append(jsonObject);
            builder.append(")");
            String callbackJs = builder.toString();
            // If the bridge has no chapter reference, the built script is discarded.
            if (this.jsBridge.getChapterRef() != null) {
                this.jsBridge.getChapterRef().deliverResult(callbackJs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
