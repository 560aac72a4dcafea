/*
 * Builds an "ad" request of type AD whose only parameter is the caller's data string, and acts as
 * its own response parser. Parsing takes the first JSON item from the request options and converts
 * it with NovelAdUtils.parseAdInfo. The resulting AdData2 is returned only when
 * AppInfoBinder.handleBannerClick accepts it; otherwise the result is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

public class AdRequest extends BaseRequest<AdData2> implements ResponseParser {
    public String adData;

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 requestOptions) {
        // Any missing input yields null instead of throwing, and an empty item list reaches the
        // same null below.
        if (response == null || requestOptions == null || requestOptions.items == null) {
            return null;
        }

        if (requestOptions.items.size() > 0) {
            // Only the first item is read; any later items are ignored.
            JSONObject json = requestOptions.items.get(0);
            AdData2 adData = NovelAdUtils.parseAdInfo(json);
            return AppInfoBinder.handleBannerClick(adData) ? adData : null;
        }
        return null;
    }

    public AdRequest(String adData) {
        super("ad", RequestType.AD);
        // A null argument is stored as an empty string, so the "data" parameter never carries
        // null.
        this.adData = adData == null ? "" : adData;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("data", adData));
        return params;
    }

    @Override
    public ResponseParser<AdData2> getResponseParser() {
        // Returning this routes response parsing to parseResponse above.
        return this;
    }


}
