/*
 * Builds a "welfare" request whose only parameter is a fixed JSON body, and acts as its own
 * parser. Besides producing the result, parsing copies the reply's channel, bookId and chapterId
 * into static fields of NovelUtility. Any code that reads those fields therefore sees the latest
 * non-empty values once a response has been handled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the "welfare" data with a fixed page value and turns only the first returned item into
 * a ReaderCallback.
 */
public class NewWelfareTask extends BaseRequest<ReaderCallback> implements ResponseParser {
    public NewWelfareTask() {
        super("welfare", RequestType.WELFARE);
    }

    @Override
    public List<NameValuePair<?>> buildRequestParams() {
        List<NameValuePair<?>> pairs = new ArrayList<NameValuePair<?>>(1);

        JSONObject jsonParams = new JSONObject();
        try {
            // The body never depends on instance state, so every instance sends the same data. A
            // JSONException is ignored, which would send an empty object.
            jsonParams.put("page", "newwelfare");
        } catch (JSONException e) {
        }

        if (DEBUG) {
            TextHelper.logJsonObject(jsonParams,
                    TextHelper.newBuilderOf("post data: "), "NovelWelfareTask");
        }

        String data = jsonParams.toString();

        pairs.add(new NameValuePair("data", data));
        return pairs;
    }

    @Override
    public ResponseParser<ReaderCallback> asResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Null is returned when the response or the options are missing, and the static fields are
        // then left unchanged.
        ReaderCallback model = null;
        if (response != null && options != null) {
            // Each value is copied only when it is non-empty, so a reply that lacks one keeps the
            // value stored by an earlier reply.
            if (!TextUtils.isEmpty(response.channel)) {
                NovelUtility.channel = response.channel;
            }
            if (!TextUtils.isEmpty(response.bookId)) {
                NovelUtility.bookId = response.bookId;
            }
            if (!TextUtils.isEmpty(response.chapterId)) {
                NovelUtility.chapterId = response.chapterId;
            }
            List<JSONObject> items = options.items;
            // A missing or empty item list, or a null first item, gives null.
            if (items != null && items.size() > 0) {
                JSONObject obj = items.get(0);
                if (obj != null) {
                    model = ReaderCallback.parse(obj);
                }
            }
        }
        return model;
    }
}
