/*
 * Holds a bridge and a script so that running it later passes the script to the bridge's loadUrl.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3;

class JsLoadRunnable implements Runnable {
    final WebViewJsBridge bridge;
    final String js;

    JsLoadRunnable(final WebViewJsBridge b, final String j) {
        bridge = b;
        js = j;
    }

    @Override
    public void run() {
        bridge.loadUrl(js);
    }
}
