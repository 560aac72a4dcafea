/*
 * Runnable posted by InjectScriptTask that evaluates the loaded asset script, then reports success
 * to the page function named by the task's script field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySuccessTask implements Runnable {
    public final String script;
    public final InjectScriptTask task;

    public NotifySuccessTask(InjectScriptTask injectScriptTask, String jsCode) {
        this.task = injectScriptTask;
        this.script = jsCode;
    }

    @Override
    public void run() {
        BaseJavaScriptInterface baseJavaScriptInterface = this.task.bridge;
        // An empty script from a failed asset read is skipped by runJavascript; the report below
        // is sent either way.
        baseJavaScriptInterface.runJavascript(this.script);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("errno", "1");
            jSONObject.putOpt("errmsg", "success");
            this.task.bridge.sendResult(jSONObject, this.task.script);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
