package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paid answer of the page's in-app purchase (novelSubIAP): the page's callback is called with
 * {"status": 0, "result": the payment's result}.
 */
public class IapResultCallback implements ResultCallback {
    public final ChapterInfo owner;
    public final String callback;

    public IapResultCallback(ChapterInfo owner, String callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", 0);
            json.put("result", result == null ? "" : String.valueOf(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendResult(json, callback);
    }
}
