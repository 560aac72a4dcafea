/*
 * Calls a named JavaScript function in a web tab's page with one string argument. It builds a
 * javascript: URL and passes it to the inner view's evaluateJavascript with no result callback.
 * Nothing runs when the tab has no wrapper, or the wrapper has no inner view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class EvaluateJsRunnable implements Runnable {
    public final NovelWebTab tab;
    public final String functionName;
    public final String argument;

    public EvaluateJsRunnable(NovelWebTab tab, String functionName, String argument) {
        this.tab = tab;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public void run() {
        NovelLightBrowserWebViewWarpper webViewWrapper = tab.webViewWrapper;
        if (webViewWrapper != null && webViewWrapper.getSailorWrapper() != null) {
            // The builder holds "javascript:" + functionName + "('". appendTwo adds the
            // argument and the closing "');".
            StringBuilder builder = TextHelper.newBuilderOf("javascript:");
            builder.append(this.functionName);
            builder.append("('");
            // For functionName "f" and argument "x", the finished script is javascript:f('x');.
            String script = TextHelper.appendTwo(builder, this.argument, "');");
            webViewWrapper.getSailorWrapper().evaluateJavascript(script, null);
        }
    }
}
