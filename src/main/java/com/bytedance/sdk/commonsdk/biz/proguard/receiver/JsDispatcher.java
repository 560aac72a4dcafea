package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "datachannel" scheme module: register (a broadcast action calls the page's JS
 * function through JsBroadcastReceiver), unregister, and sendBroadcast (sends the action with its
 * "data"). The actions take a JSON "params" query parameter.
 */
public class JsDispatcher extends BaseDispatcher {
    public final UrlCallback urlCallback;
    public final DispatcherFactory channel;

    public JsDispatcher(UrlCallback urlCallback, DispatcherFactory channel) {
        this.urlCallback = urlCallback;
        this.channel = channel;
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String segment) {
        // Every action goes through doDispatch.
        return null;
    }

    @Override
    public String getDispatcherName() {
        return "datachannel";
    }

    @Override
    public boolean doDispatch(Context context, UriRequest request, DispatchCallback callback) {
        String action = request.nextPathSegment(false);
        if (TextUtils.isEmpty(action)) {
            request.result = JsonRequestHelper.makeResult(null, 201);
            return false;
        }
        if (request.handled) {
            return true;
        }
        JSONObject params;
        try {
            String raw = request.getQueryParam("params");
            params = new JSONObject(TextUtils.isEmpty(raw) ? "{}" : raw);
        } catch (JSONException e) {
            request.result = JsonRequestHelper.makeResult(null, 202);
            return false;
        }
        String broadcastAction = params.optString("action");
        if (context == null || TextUtils.isEmpty(broadcastAction)) {
            request.result = JsonRequestHelper.makeResult(null, 202);
            return false;
        }
        if (ReceiverConfig.DEBUG) {
            Log.d("dataChannelTag", action + " " + params);
        }
        switch (action) {
            case "register": {
                String jsFunction = params.optString("jscallback");
                if (TextUtils.isEmpty(jsFunction) || channel == null) {
                    request.result = JsonRequestHelper.makeResult(null, 202);
                    return false;
                }
                channel.register(context, urlCallback, jsFunction, broadcastAction);
                break;
            }
            case "unregister":
                if (channel != null) {
                    channel.unregister(context, broadcastAction);
                }
                break;
            case "sendBroadcast": {
                Intent intent = new Intent(broadcastAction);
                intent.setPackage(context.getPackageName());
                intent.putExtra("data", params.optString("data"));
                context.sendBroadcast(intent);
                break;
            }
            default:
                request.result = JsonRequestHelper.makeResult(null, 302);
                return false;
        }
        request.result = JsonRequestHelper.sendResponse(callback, request, JsonRequestHelper.makeResult(null, 0));
        return true;
    }
}
