package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

/**
 * Runs the JS call functionName('argument') on the tab's web view.
 */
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
        NovelLightBrowserWebViewWarpper webViewWrapper = tab.yfeM4ŋyfeM4ΰŋ;
        // Does nothing while the wrapper or its inner object is still null.
        if (webViewWrapper != null && webViewWrapper.a0BA9sāa0BA9sতā() != null) {
            // The builder holds "javascript:" + functionName + "('". buildScript is given the
            // argument and the closing "');".
            StringBuilder builder = TextHelper.newBuilderOf("javascript:");
            builder.append(this.functionName);
            builder.append("('");
            String script = TextHelper.buildScript(builder, this.argument, "');");
            tab.yfeM4ŋyfeM4ΰŋ.a0BA9sāa0BA9sতā().r1xziFćr1xziFɣć(script, null);
        }
    }
}
