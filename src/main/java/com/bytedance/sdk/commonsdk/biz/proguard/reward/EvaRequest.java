/*
 * Builds the "eva" request, which sends a JSON payload plus a trace key when one exists. The
 * request is its own response parser and turns the reply's JSON data into an AdResponse.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ad.model.AdResponse;

public class EvaRequest extends BaseRequest<AdResponse> implements ResponseParser {

    public String payload;
    public boolean newInstance = false;

    public EvaRequest(String data, boolean newInstance) {
        super("eva", RequestType.EVA);
        // A null payload becomes an empty string, because the data parameter is always sent.
        this.payload = data == null ? "" : data;
        this.newInstance = newInstance;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (response == null) {
            return null;
        } else {
            JSONObject jsonResult = response.data;
            AdResponse adResposne = null;
            // The flag picks the parser: the AdResponse constructor when true, the static parse
            // method otherwise. Both receive the reply's JSON object as it is.
            adResposne = newInstance ? new AdResponse(jsonResult) : AdResponse.parse(jsonResult);
            return adResposne;
        }
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(2);
        params.add(new NameValuePair<>("data", payload));

        // trace_log is added only when the cache key is non-empty, so the request carries one or
        // two parameters.
        if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
            params.add(new NameValuePair<>("trace_log", NovelUtility.getCacheKey()));
        }

        return params;
    }

    @Override
    public ResponseParser<AdResponse> asHolder() {
        // Returns itself because this request also implements ResponseParser.
        return this;
    }
}
