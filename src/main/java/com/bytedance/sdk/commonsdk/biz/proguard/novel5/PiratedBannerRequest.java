/*
 * Builds a "piratedbaradbanner" request of type PIRATED_BANNER that parses its own response.
 * Parsing returns the first JSON item of the request options unchanged, or null when there is
 * none. The "data" parameter carries the device-info JSON captured when the object is created. A
 * "trace_log" parameter is added only when NovelUtility.getCacheKey returns a non-empty value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class PiratedBannerRequest extends BaseRequest<JSONObject> implements ResponseParser {

    /**
     * Evaluated once per instance at construction, so every getParams call on the same object
     * sends the same string.
     */
    public String sourceName = NovelAdUtils.buildDeviceInfoJson();

    public PiratedBannerRequest(String action) {
        super("piratedbaradbanner",
                RequestType.PIRATED_BANNER);
    }


    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 requestOptions) {
        if (response == null || requestOptions == null || requestOptions.items == null) {
            return null;
        }
        if (requestOptions.items.size()>0) {
            // Unlike AdRequest, no conversion or acceptance check is applied to the item.
            return requestOptions.items.get(0);
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Capacity 2 matches the most entries this method can add.
        List<NameValuePair<?>> params = new ArrayList<>(2);
        params.add(new NameValuePair("data", sourceName));
        // The list ends with one or two entries depending on this check, and getCacheKey is called
        // again below.
        if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
            params.add(new NameValuePair("trace_log", NovelUtility.getCacheKey()));
        }
        return params;
    }

    @Override
    public ResponseParser<JSONObject> getResponseParser() {
        // Returning this routes response parsing to parseResponse above.
        return this;
    }
}
