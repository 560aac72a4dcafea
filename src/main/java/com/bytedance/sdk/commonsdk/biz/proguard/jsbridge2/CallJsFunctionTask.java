/*
 * Runnable that, when run, builds a call of the named JS function with the given argument text and
 * evaluates it through its owner's runJavascript.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class CallJsFunctionTask implements Runnable {
    public final String arguments;
    public final String functionName;
    public final BaseJavaScriptInterface owner;

    public CallJsFunctionTask(BaseJavaScriptInterface baseJavaScriptInterface, String prefix, String res) {
        this.owner = baseJavaScriptInterface;
        this.functionName = prefix;
        this.arguments = res;
    }

    @Override
    public void run() {
        // E.g. name cb and arguments {"errno":"1"} give javascript:cb({"errno":"1"});.
        String script = TextHelper.appendTwo(TextHelper.newBuilderOf("javascript:").append(this.functionName).append("("), this.arguments, ");");
        this.owner.runJavascript(script);
    }
}
