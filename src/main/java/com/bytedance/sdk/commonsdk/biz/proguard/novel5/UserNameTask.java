/*
 * Submits a nickname change and reads back the name and error code. The request is of type FORM
 * and named "username". The caller sets userName before the parameters are built; buildParams
 * sends it as "uname" inside one JSON "data" parameter. parse takes the first object in
 * targetObj.results and returns a NamedCount whose name is the returned "name" and whose count
 * holds "errcode". It returns null if targetObj, the result list or its first element is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NamedCount;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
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
 * 修改用户昵称
 */
public class UserNameTask extends BaseRequest<NamedCount> implements ResponseParser {

    /**
     * Fixed from AppHelper.DEBUG when the class is initialized; it controls payload logging below.
     */
    public static final boolean DEBUG = AppHelper.DEBUG;

    /**
     * Must be set before buildParams runs; null is sent as "".
     */
    public String userName;

    public UserNameTask() {
        super("username", RequestType.FORM);
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject json = new JSONObject();
        try {
            // Writes "" back into the field itself, so userName is no longer null after
            // buildParams.
            if (userName == null) {
                userName = "";
            }
            json.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is logged only when DEBUG is true.
        if (DEBUG) {
            TextHelper.logJsonObject(json,
                    TextHelper.toLogMessage("post data: "),
                    "NovelUserNameTask");
        }
        String data = json.toString();
        params.add(new NameValuePair<>("data", data));
        return params;
    }

    @Override
    public Object parse(ApiResponse response, RequestOptions2 targetObj) {
        if (response != null && targetObj != null) {
            List<JSONObject> jsonList = targetObj.results;
            if (jsonList != null && jsonList.size() > 0) {
                JSONObject json = jsonList.get(0);
                if (json != null) {
                    NamedCount userNameResult = new NamedCount();
                    // optString gives "" and optInt gives 0 for absent keys, so a missing errcode
                    // reads the same as errcode 0.
                    String name = json.optString("name");
                    int errcode = json.optInt("errcode");
                    userNameResult.name = name;
                    // count carries the server error code, not a count.
                    userNameResult.count = errcode;
                    return userNameResult;
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<NamedCount> getParser() {
        return this;
    }
}
