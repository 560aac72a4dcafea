/*
 * Runnable that gets JSON either from a local filter response or from an HTTP request through
 * PiratedNovelBridge, then wraps it as a callbackName(...) string. When the bridge holds a chapter
 * reference, that string goes to the ResultListener. Otherwise, remote results are dropped if
 * NovelHijackHandler reports a host change, and the raw data is wrapped and sent through
 * NovelUtils with the listener's toast flag and tag. Errors are only logged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import org.json.JSONObject;

public class NovelRequestTask implements Runnable {
    public final ResultListener listener;
    public final String body;
    public final ChapterInfoWrapper response;
    public final String requestUrl;
    public final String headers;
    public final boolean isLocal;
    public final String callbackName;
    public final String requestParams;
    public final int timeout;
    public final NovelHijackHandler owner;

    public NovelRequestTask(
            NovelHijackHandler novelHijackHandler,
            boolean isLocal,
            String requestUrl,
            String requestParams,
            int timeout,
            String headers,
            String body,
            String callbackName,
            ResultListener listener,
            ChapterInfoWrapper response) {
        this.owner = novelHijackHandler;
        this.isLocal = isLocal;
        this.requestUrl = requestUrl;
        this.requestParams = requestParams;
        this.timeout = timeout;
        this.headers = headers;
        this.body = body;
        this.callbackName = callbackName;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject responseData;
            if (isLocal) {
                PiratedNovelBridge.getInstance();
                responseData = PiratedNovelBridge.buildFilterResponse();
            } else {
                responseData = PiratedNovelBridge.getInstance().sendHttpRequest(requestUrl, requestParams, timeout, headers, body);
            }

            // A null response or an empty callback name ends the run with nothing delivered.
            if (responseData == null || TextUtils.isEmpty(callbackName)) {
                return;
            }

            JSONObject standardResponse = new JSONObject();
            standardResponse.put("status", 0);
            standardResponse.put("message", "调起成功");
            standardResponse.put("data", responseData);
            // For example, callbackName "cb" gives cb({"status":0,"message":...,"data":{...}}),
            // which is a call string built around the JSON.
            String responseStr = callbackName + "(" + standardResponse.toString() + ")";

            if (PiratedNovelBridge.getInstance().getChapterRef() != null) {
                listener.onResult(responseStr);
            } else {
                // Local filter responses skip the host check. Only remote requests are compared
                // against the referrer of the original request, and a null request passes null as
                // the referrer.
                if (!isLocal) {
                    UriRequest uriRequest = response.request;
                    if (NovelHijackHandler.isHostChanged(owner, uriRequest != null ? uriRequest.referrer : null, requestUrl)) {
                        return;
                    }
                }

                JSONObject ipcData = JsonRequestHelper.wrapResult(responseData, 0);
                // This path sends the raw data wrapped with code 0, not the callback string.
                NovelUtils.sendResult(listener.showToast, listener.tag, ipcData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the task requests garbage collection before logging, and it ends
            // without delivering anything.
            System.gc();
            e.printStackTrace();
        }
    }
}
