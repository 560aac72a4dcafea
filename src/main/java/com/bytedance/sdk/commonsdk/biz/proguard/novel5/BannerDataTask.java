/*
 * Sends a banner-ad request whose only parameter is a payload string that NovelAdUtils builds from
 * the last sync time when the task is constructed. The task is its own response parser. Parsing
 * ignores the response body and returns the first JSONObject already placed in the request
 * options' result list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class BannerDataTask extends BaseRequest<JSONObject> implements ResponseParser {

    /**
     * Field initialisers run right after the super constructor, so the payload holds the sync time
     * as of construction. A later sync does not change it unless this public field is reassigned.
     */
    public String dataJson = NovelAdUtils.buildAdRequest("" + NovelUtility.getLastSyncTime());

    public BannerDataTask() {
        super("baradbanner", RequestType.AD_BANNER);
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Returns null when the response or options are null, or when the result list is null or
        // empty.
        if (response != null) {
            if (options != null) {
                List<JSONObject> responseJson = options.resultList;
                if (responseJson != null && responseJson.size() > 0) {
                    return responseJson.get(0);
                }
            }
        }
        return null;

    }

    @Override
    public List<NameValuePair<?>> getParams() {

        List<NameValuePair<?>> nameValuePairList = new ArrayList<>(1);
        nameValuePairList.add(new NameValuePair<>("data", dataJson));
        return nameValuePairList;

    }

    @Override
    public ResponseParser<JSONObject> getResultParser() {
        return this;
    }
}
