/*
 * Runs one JavaScript function call, with a single string argument, in the detail activity's
 * WebView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONObject;

public class EvaluateJsRunnable implements java.lang.Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final String functionName;
    public final String argument;

    public EvaluateJsRunnable(DiscoveryNovelDetailActivity activity, String str, String str2) {
        this.activity = activity;
        this.functionName = str;
        this.argument = str2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The script is silently skipped while the page has no WebView.
        if (this.activity.webView != null) {
            // Joins the pieces in order into javascript:name("arg"); JSONObject.quote escapes the
            // argument, so functionName f with argument a"b gives javascript:f("a\"b");. A null
            // argument becomes "null" through String.valueOf.
            String buildScript = TextHelper.appendTwo(TextHelper.startBuilder("javascript:").append(this.functionName).append("("), JSONObject.quote(String.valueOf(this.argument)), ");");

            // No result callback is passed, so any value the script returns is discarded.
            this.activity.webView.evaluateJavascript(buildScript, null);

        }
    }
}
