/*
 * Runnable that loads the bundled inject/inject.js asset as a javascript: URL and posts
 * NotifySuccessTask to run it; script holds the name of the JS function that receives the result,
 * not script code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class InjectScriptTask implements Runnable {
    public final BaseJavaScriptInterface bridge;
    public final String script;

    public InjectScriptTask(BaseJavaScriptInterface bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public void run() {
        String jsCode = bridge.readAssetScript(bridge.context, "inject/inject.js");
        NovelUtils.postOnMainThread(new NotifySuccessTask(this, jsCode));
    }
}
