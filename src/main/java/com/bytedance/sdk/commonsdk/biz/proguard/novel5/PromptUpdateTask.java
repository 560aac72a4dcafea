/*
 * Sends a POST request named "press" for one book and returns the "num" value from the reply.
 * buildParams wraps the book id and a fixed subType into one JSON "data" parameter. parse reads
 * the first object in targetObj.results, not response.json, and returns null if the list is
 * missing or empty or "num" is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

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

public class PromptUpdateTask extends BaseRequest<String> implements ResponseParser {

    public final long mNovelId;

    public PromptUpdateTask(long id) {
        super("press", RequestType.POST);
        this.mNovelId = id;
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.mNovelId);
            // subType is sent as the string "2", not as a number.
            json.put("subType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is logged only in debug builds.
        if (DEBUG) {
            TextHelper.logJsonObject(json,
                    TextHelper.toLogMessage("post data: "),
                    "NovelPromptUpdateTask");
        }
        String data = json.toString();
        params.add(new NameValuePair<>("data", data));
        return params;
    }

    @Override
    public Object parse(ApiResponse response, RequestOptions2 targetObj) {
        // response is only null-checked; the value is read from targetObj.results.
        if (response != null && targetObj != null) {
            List<JSONObject> jsonList = targetObj.results;
            if (jsonList != null && jsonList.size() > 0) {
                JSONObject json = jsonList.get(0);
                try {
                    // Android's getString converts a numeric value to text, so {"num":3} gives
                    // "3". A missing key throws and is caught, and the method returns null.
                    return json.getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<String> getParser() {
        return this;
    }
}
