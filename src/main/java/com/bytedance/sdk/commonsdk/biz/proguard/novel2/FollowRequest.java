/*
 * Builds a follow-state request and passes it, with the stored source and chapter wrapper, to
 * NovelUtils.buildSourceJsonWithObject. send turns the string flag into a numeric follow field and
 * wraps it with JsonRequestHelper.buildRequest. If building throws, null is passed on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;

import org.json.JSONObject;

public class FollowRequest {
    public final String followValue;
    public final ChapterInfoWrapper errorCallback;
    public final NovelSource successCallback;

    public FollowRequest(NovelHijackHandler novelhijackhandler, String s, NovelSource novelsource, ChapterInfoWrapper chapterinfowrapper) {
        followValue = s;
        successCallback = novelsource;
        errorCallback = chapterinfowrapper;
    }

    public void send() {
        JSONObject init = new JSONObject();
        JSONObject request;
        try {
            // Only the exact strings "1" and "0" set the field. Null or any other value leaves the
            // object empty, and a request is still built from it.
            if (TextUtils.equals(followValue, "1")) {
                init.put("follow", 1);
            } else if (TextUtils.equals(followValue, "0")) {
                init.put("follow", 0);
            }
            request = JsonRequestHelper.buildRequest(init, 0);
        } catch (Exception e) {
            // Logs the current thread's stack under the handler's tag, not the caught exception,
            // and only when NovelLog is enabled.
            NovelLog.logStackTrace(NovelHijackHandler.TAG);
            request = null;
        }
        NovelUtils.buildSourceJsonWithObject(successCallback, errorCallback, request);
    }
}
