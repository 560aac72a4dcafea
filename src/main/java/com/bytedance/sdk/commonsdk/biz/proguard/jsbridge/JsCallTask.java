/*
 * Runnable that calls a named page function with prepared argument text through a
 * BaseJavaScriptInterface. run first checks that the name is a dotted identifier path and silently
 * does nothing otherwise.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class JsCallTask implements Runnable {
    public final BaseJavaScriptInterface bridge;
    public final String functionName;
    /**
     * run checks only the function name, not this text.
     */
    public final String params;

    public JsCallTask(BaseJavaScriptInterface jsBridge, String function, String json) {
        this.bridge = jsBridge;
        this.functionName = function;
        this.params = json;
    }

    @Override
    public void run() {
        // A rejected name ends the task without calling the bridge.
        if (!isFunctionReference(functionName)) {
            return;
        }
        // The builder starts with the javascript: scheme, then the name and an opening
        // parenthesis. The helper adds the params and the closing text before the string goes to
        // runJavascript.
        StringBuilder builder = TextHelper.newBuilderOf("javascript:");
        builder.append(functionName).append("(");
        String js = TextHelper.appendTwo(builder, this.params, ");");
        bridge.runJavascript(js);
    }

    /**
     * Accepts names such as "cb" or "app.cb_1" and rejects "", ".a", "a..b", "a." and "cb(1)".
     * Each dot-separated segment must start with a Java identifier start character and continue
     * with identifier parts, with ignorable characters excluded.
     */
    private static boolean isFunctionReference(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        boolean segmentStart = true;
        for (int i = 0; i < name.length(); ++i) {
            char c = name.charAt(i);
            if (c == '.') {
                if (segmentStart) {
                    return false;
                }
                segmentStart = true;
            } else if (segmentStart) {
                if (!Character.isJavaIdentifierStart(c)) {
                    return false;
                }
                segmentStart = false;
            } else if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                return false;
            }
        }
        // A trailing dot leaves segmentStart true, so the name is rejected.
        return !segmentStart;
    }
}
