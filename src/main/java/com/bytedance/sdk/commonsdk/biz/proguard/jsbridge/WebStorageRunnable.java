/*
 * Runs one JavaScript storage request (get, set or delete on a key) against the host's store and
 * replies by loading a javascript: URL in the host's web view; only a get fills the reply's data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a web storage request (get, set or delete) coming from JavaScript
 * and passes the result to the given JavaScript callback.
 */
public class WebStorageRunnable implements Runnable {
    public final JsBridge host;
    public final String json;
    public final String callback;

    @Override
    public void run() {
        // Without a web view the reply could not be delivered, so nothing runs.
        if (null != JsBridge.getWebView(host)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String action = jsonObject.optString("action");
                String key = jsonObject.optString("key");
                // An empty action or key ends the run with no reply.
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key)) {
                    return;
                }
                String result = "";

                String data = jsonObject.optString("data");
                if (action.equalsIgnoreCase("get")) {
                    result = JsBridge.getStorage(host).getString(key, "");
                } else if (action.equalsIgnoreCase("set")) {
                    JsBridge.getStorage(host).putString(key, data);
                } else if (action.equalsIgnoreCase("delete")) {
                    JsBridge.getStorage(host).remove(key);
                }
                // Past the checks, errno "1" and "success" are sent for any action, even an
                // unrecognised one.
                JSONObject object = new JSONObject();
                object.putOpt("errno", "1");
                object.putOpt("errmsg", "success");
                object.putOpt("data", result);
                String res = object.toString();
                if (JsBridge.DEBUG) {
                    // Logs only the result length, not the stored value.
                    Log.i("UtilsJS", "webStorage action:" + action + " key:" + key + " result:" + result.length());
                }

                // The callback must be a dotted identifier path: "app.onStorage" passes, while
                // "alert(1)" does not and gets no reply.
                if (callback == null || !callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                    return;
                }
                String jsurl = "javascript:" + callback + "(" + res + ");";

                JsBridge.getWebView(host).loadUrl(jsurl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public WebStorageRunnable(JsBridge host, String json, String callback) {
        this.host = host;
        this.json = json;
        this.callback = callback;
    }
}
