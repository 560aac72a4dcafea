/*
 * Loads a JavaScript string into the WebView held by a JsBridge when run, so the load can be
 * posted and happen later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

public class JsUrlLoader implements Runnable {
    public final JsBridge webView;
    public final String url;

    public JsUrlLoader(JsBridge readerState, String str) {
        this.webView = readerState;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = this.url;
        // The scheme is added only when missing: "foo()" becomes "javascript:foo()", while
        // "javascript:foo()" passes unchanged.
        if (!str.startsWith("javascript:")) {
            str = LogUtils.concatTwo("javascript:", str);
        }
        if (JsBridge.DEBUG) {
            LogUtils.log("share result:", str, "UtilsJS");
        }
        // While the WebView is still loading, the script is skipped rather than queued.
        if (!JsBridge.getWebView(this.webView).isLoading()) {
            JsBridge.getWebView(this.webView).loadUrl(str);
        }
    }
}
