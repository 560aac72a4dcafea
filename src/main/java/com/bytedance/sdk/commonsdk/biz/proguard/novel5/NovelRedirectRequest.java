/*
 * Builds a POST "redirect" request that carries one id and turns the reply into an ExpiringEntry.
 * buildParams sends the id inside a JSON "data" parameter, and parseResponse reads only the first
 * parsed item from the request options.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ExpiringEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

public class NovelRedirectRequest
        extends BaseRequest<ExpiringEntry>
        implements ResponseParser {

    /**
     * Written into the posted JSON at buildParams time, so a change made before the request is
     * built alters the body.
     */
    public long gid;

    public NovelRedirectRequest(long gid) {
        super("redirect", RequestType.POST);
        this.gid = gid;
    }

    @Override
    public ResponseParser<ExpiringEntry> asParser() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        // One "data" parameter holding JSON text; with gid 42 the body is data={"gid":42}.
        List<NameValuePair<?>> list = new ArrayList<>(1);
        String postString = null;

        JSONObject data = new JSONObject();
        try {
            data.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the outgoing JSON only when BaseRequest.DEBUG is set.
        if (BaseRequest.DEBUG) {
            LogUtils.logJson(data, LogUtils.newBuilder("post data: "), "NovelRedirectTask");
        }

        postString = data.toString();
        list.add(new NameValuePair<>("data", postString));
        return list;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Stays null when the response, the options, the item list or its first item is null, or
        // when the list is empty.
        ExpiringEntry expiringEntry = null;
        if (response != null) {
            if (options != null) {
                List<JSONObject> items = options.items;
                if (items != null && items.size() > 0) {
                    JSONObject item = items.get(0);
                    if (item != null) {
                        expiringEntry = new ExpiringEntry();
                        // Copies the first item's fields as follows: "type" into value, "gid" into
                        // expireAt and "url" into key; optString and optLong give "" and 0 for
                        // missing keys.
                        expiringEntry.value = item.optString("type");
                        expiringEntry.expireAt = item.optLong("gid");
                        expiringEntry.key = item.optString("url");
                    }
                }
            }
        }
        return expiringEntry;
    }
}
