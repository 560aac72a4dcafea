/*
 * Bridges broadcasts into a page's JavaScript. The intent's action and its "data" string extra are
 * formatted into a javascript: call to the configured function, and that call is handed to the
 * UrlCallback. The host, page and action fields appear only in toString.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

import org.json.JSONObject;

public class JsBroadcastReceiver extends BroadcastReceiver {
    public UrlCallback handler;
    public String jsFunction;
    public String host;
    public String page;
    public String action;

    public JsBroadcastReceiver(UrlCallback handler, String jsFunction, String host, String page, String action) {
        this.handler = handler;
        this.jsFunction = jsFunction;
        this.host = host;
        this.page = page;
        this.action = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a handler the broadcast is dropped before any script is built.
        if (this.handler == null) {
            return;
        }
        String data = intent.getStringExtra("data");
        String msg = intent.getAction();
        // Calls the page's JS function with the action and the quoted data
        StringBuilder builder = LogUtils.startBuilder("javascript:");
        builder.append(this.jsFunction);
        builder.append("('");
        // The action goes in raw between single quotes, with no escaping, unlike the data.
        builder.append(msg);
        builder.append("', ");
        // The data is escaped and wrapped in double quotes, and a missing extra becomes "". For
        // example, function cb, action a.b and data {"x":1} give javascript:cb('a.b',
        // "{\"x\":1}").
        builder.append(JSONObject.quote(data));
        builder.append(")");
        String script = builder.toString();
        if (ReceiverConfig.DEBUG) {
            LogUtils.logDebug("RNReceiver onReceive ## ", script, "dataChannelTag");
        }
        this.handler.dispatch(script);
    }

    @Override
    public String toString() {
        return JsBroadcastReceiver.class.getSimpleName() + " ## " + "host" + ":" + this.host + " ## " + "page" + ":" + this.page + " ## " + "action" + ":" + this.action;
    }
}
