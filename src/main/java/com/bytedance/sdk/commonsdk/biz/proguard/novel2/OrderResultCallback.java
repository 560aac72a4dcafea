/*
 * Receives an order result string and wraps it as {"orderResult": value} through
 * JsonRequestHelper.buildRequest with 0. It then passes that JSON, the source and the wrapper to
 * NovelUtils.buildSourceJsonWithObject and sets the returned JSON on the ChapterInfoWrapper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;

public class OrderResultCallback implements TaskResultCallback {
    public final NovelSource dataSource;
    public final ChapterInfoWrapper resultHandler;

    public OrderResultCallback(NovelHijackHandler hijackHandler, ChapterInfoWrapper chapterInfoWrapper, NovelSource source) {
        this.resultHandler = chapterInfoWrapper;
        this.dataSource = source;
    }

    @Override
    public void onResult(Object obj) {
        // The result object is cast to String; any other type throws ClassCastException here.
        String str = (String) obj;
        JSONObject jSONObject = null;
        try {
            jSONObject = JsonRequestHelper.buildRequest(new JSONObject().put("orderResult", str), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.resultHandler.setJson(NovelUtils.buildSourceJsonWithObject(this.dataSource, this.resultHandler, jSONObject));
    }
}
