/*
 * Wraps a TouchTapCallback and decides for each request whether to pass it straight through or
 * send it along a native-render path. handle checks isNativeRenderEnabled; when that is off, the
 * delegate receives the request unchanged. When it is on, dispatchRequest stores the request,
 * responder and callback in one shared DispatchTask and builds a request from the params' "type"
 * and extraJson. Its callback routes results to respondWith, which merges each result into a new
 * UGenRequest and hands the task to the result. When the task's b() runs, it forwards the stored
 * values to the delegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ugen;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ugencallback.TouchTapCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ugencallback.UGenRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.ugenevent.UGenEventHost;
import com.bytedance.sdk.component.ou.b.b_2;
import com.bytedance.sdk.component.ou.b.c;
import com.bytedance.sdk.component.ou.g.b;
import com.bytedance.sdk.component.ou.im.g;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UGenEventBridge implements TouchTapCallback {


    /**
     * Starts as true, so the native path still needs a version and extraJson before it turns on.
     */
    private boolean enabled = true;
    /**
     * Only respondWith reads this; while it is true, arriving results are dropped before merging.
     */
    private boolean paused = false;
    private String version;
    private JSONObject extraJson;
    private TouchTapCallback delegate;

    public UGenEventBridge(TouchTapCallback delegate) {
        this.delegate = delegate;
    }

    private void forwardToDelegate(UGenRequest context, UGenResponse responder,
            UGenEventCallback callback) {

        // Without a delegate the request is dropped and this method never calls the callback.
        if (delegate == null) {
            return;
        }
        delegate.handle(context, responder, callback);
    }


    private void dispatchRequest(UGenRequest context, UGenResponse responder,
            UGenEventCallback callback) {

        if (dispatcher == null) {
            dispatcher = getDispatcher();
        }

        // One task is reused for every request, so these setters overwrite the previous request's
        // values, and respondWith reads whatever was stored last.
        dispatcher.setContext(context);
        dispatcher.setOwner(responder);
        dispatcher.setListener(callback);

        JSONObject params = context.getParams();
        // With no params the values stay stored on the task but no request is built here.
        if (params == null) {
            return;
        }
        c.b cfg = new c.b(params.optString("type"));
        // The callback's b(b_2) form routes each result to respondWith; its b(c) form ignores its
        // argument.
        cfg.c(extraJson).b(new g() {
                    @Override
                    public void b(b_2 result) {
                        respondWith(result);
                    }

                    @Override
                    public void b(c cfg) {
                    }
                })
                .b().b();
    }

    /**
     * A null process gives an empty object and leaves context untouched. Otherwise api is also set
     * on context as a side effect. Example: type "tap" with map {x=1} gives
     * {"type":"tap","x":"1"}. A map key "type" replaces the type, because the entries are put
     * afterwards. A JSONException yields an empty object.
     */
    private JSONObject buildParams(com.bytedance.adsdk.ugeno.g.c api, UGenRequest context, b process) {
        JSONObject params;
        try {
            params = new JSONObject();
            if (process == null) {
                return params;
            }
            Map<String, String> extObj = process.g();
            String type = process.b();

            context.setContext(api);
            params.put("type", type);

            if (extObj != null && !extObj.isEmpty()) {
                for (Map.Entry<String, String> entry : extObj.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            params = new JSONObject();
        }
        return params;
    }

    /**
     * Its b() forwards the stored context, owner and listener to the delegate without checking the
     * native path again.
     */
    class DispatchTask implements com.bytedance.sdk.component.ou.im.c {
        private UGenRequest context;
        UGenEventCallback listener;
        private UGenResponse owner;

        public void setListener(UGenEventCallback listener) {
            this.listener = listener;
        }

        public void setContext(UGenRequest context) {
            this.context = context;
        }

        public void setOwner(UGenResponse owner) {
            this.owner = owner;
        }

        @Override
        public void b() {
            forwardToDelegate(this.context, owner, listener);
        }
    }

    private void respondWith(b_2 result) {
        if (paused) {
            return;
        }
        // This is the same task dispatchRequest filled, so the merge starts from the most recently
        // stored request.
        DispatchTask dispatcher = getDispatcher();
        UGenRequest modelHelper = mergeResults(dispatcher.context, result);
        dispatcher.setContext(modelHelper);

        result.b(dispatcher);
    }

    private volatile DispatchTask dispatcher;

    private DispatchTask getDispatcher() {
        if (dispatcher != null) {
            return dispatcher;
        }
        // The lock is the DispatchTask class, shared by every bridge instance, though each
        // instance keeps its own task; the volatile field lets the second check see a task another
        // thread created.
        synchronized (DispatchTask.class) {
            if (dispatcher != null) {
                return dispatcher;
            }
            dispatcher = new DispatchTask();
        }
        return dispatcher;
    }

    /**
     * 结果合并
     */
    protected UGenRequest mergeResults(UGenRequest context, b_2 result) {

        // A null context or result, or a context without an api, returns the input request itself
        // rather than a merged copy.
        if (context == null || result == null) {
            return context;
        }

        // The copy keeps only the id from the input. If result.of() gives null, its params are
        // empty and it gets no context.
        UGenRequest modelHelper = new UGenRequest();
        com.bytedance.adsdk.ugeno.g.c api = context.getContext();
        if (api == null) {
            return context;
        }
        modelHelper.setId(context.getId());

        b process = result.of();

        JSONObject params = buildParams(api, modelHelper, process);

        com.bytedance.sdk.component.ou.g.g matcher = com.bytedance.sdk.component.ou.g.c.INSTANCE.b(result.im());


        List<b> nexts = matcher.b(process, api.n(), new HashMap<>());
        modelHelper.setParams(params);
        // Only the first entry of the list is used. A null first entry returns at once, so the
        // second list is not read.
        if (!nexts.isEmpty()) {
            b next = nexts.get(0);
            if (next == null) {
                return modelHelper;
            }
            UGenRequest model = new UGenRequest();
            JSONObject nextParam = buildParams(api, model, next);
            model.setParams(nextParam);
            model.setContext(api);

            modelHelper.setNextResult(model);
        }

        // Same steps for the second list; its first entry becomes the other result.
        List<b> others = matcher.c(process, api.n(), new HashMap<>());
        if (!others.isEmpty()) {
            b next = others.get(0);
            if (next == null) {
                return modelHelper;
            }
            UGenRequest model = new UGenRequest();
            JSONObject nextParam = buildParams(api, model, next);

            model.setParams(nextParam);
            model.setContext(api);

            modelHelper.setOtherResult(model);
        }
        return modelHelper;
    }

    @Override
    public void handle(UGenRequest context, UGenResponse responder,
            UGenEventCallback callback) {
        // Decided on each call, so the setters take effect from the next request.
        if (isNativeRenderEnabled()) {
            dispatchRequest(context, responder, callback);
        } else {
            forwardToDelegate(context, responder, callback);
        }
    }

    @Override
    public void onUGenEvent(com.bytedance.adsdk.ugeno.g.c api, String eventName,
            UGenEventHost.EventCallback callback) {
        if (delegate == null) {
            return;
        }
        // Events bypass the native-path check and the paused flag; the log line is written only
        // after a delegate has taken the event.
        delegate.onUGenEvent(api, eventName, callback);
        Log.d("UGenEvent", "onUGenEvent: ");
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Requires all of these: enabled, a version, a major version not below 3, and extraJson
     * set. The major version is compared as a number: "3", "3.1" and "10" pass, "2.5" fails.
     */
    public boolean isNativeRenderEnabled() {
        if (!enabled) {
            return false;
        }

        if (version == null) {
            return false;
        }

        if (isBelowMinVersion(version)) {
            return false;
        }

        if (extraJson == null) {
            return false;
        }

        return true;
    }

    private static boolean isBelowMinVersion(String version) {
        // Leading zeros are dropped but one digit is kept, so "03" passes and "0" fails. With no
        // leading digit, the whole string is compared with "3" as text: "" fails, while "v3"
        // passes because 'v' sorts after '3'.
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return "3".compareTo(version) > 0;
        }
        String major = version.substring(0, end).replaceFirst("^0+(?=.)", "");
        return major.length() == 1 && major.charAt(0) < '3';
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
