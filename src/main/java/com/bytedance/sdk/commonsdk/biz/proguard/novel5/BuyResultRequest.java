/*
 * Builds a GET request named buyresult for one order and parses the reply into a TaskBase.
 * getParams packs the order id, the source and a fixed json format flag into one JSON string, sent
 * as the single data parameter. parseResponse walks novel, then buyresult, then data in the
 * response body, and returns null if any of those levels is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.TaskBase;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

public class BuyResultRequest extends BaseRequest<TaskBase> implements ResponseParser<TaskBase> {
    public String orderId;
    public String source;

    public BuyResultRequest(String orderId, String from) {
        super("buyresult", RequestType.GET);
        this.source = from;
        this.orderId = orderId;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<NameValuePair<?>>(1);
        JSONObject jsonObject = new JSONObject();
        // A null orderId or source leaves that key out, since JSONObject.put with a null value
        // removes the mapping. A JSONException is only printed, and whatever was already added is
        // still sent.
        try {
            jsonObject.put("orderid", this.orderId);
            jsonObject.put("source", this.source);
            jsonObject.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        list.add(new NameValuePair("data", data));
        return list;
    }

    @Override
    public TaskBase parseResponse(ApiResponse response, RequestOptions2 ext) {
        if (null == response || null == response.data) {
            return null;
        }

        JSONObject jsonObject = response.data.optJSONObject("novel");
        if (jsonObject != null) {
            JSONObject buyResultJson = jsonObject.optJSONObject("buyresult");
            if (buyResultJson != null) {
                JSONObject data = buyResultJson.optJSONObject("data");
                if (data != null) {
                    TaskBase result = new TaskBase();
                    // Only status is kept, and it goes into taskId. optString gives an empty
                    // string rather than null when status is absent.
                    result.taskId = data.optString("status");
                    data.optString("source");
                    data.optString("mPostData");
                    data.optInt("bean_balance");
                    data.optString("extra");
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<TaskBase> getParser() {
        // The request is its own parser, so parsing can use the fields set in the constructor.
        return this;
    }
}
