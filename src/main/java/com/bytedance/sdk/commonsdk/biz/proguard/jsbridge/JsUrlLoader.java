package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

public class JsUrlLoader implements Runnable {
    public final ReaderState webView;
    public final String url;

    public JsUrlLoader(ReaderState readerState, String str) {
        this.webView = readerState;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = this.url;
        // Adds the javascript: scheme only when missing, so an already prefixed script is not
        // doubled.
        if (!str.startsWith("javascript:")) {
            str = LogUtils.concatTwo("javascript:", str);
        }
        if (ReaderState.debugEnabled) {
            LogUtils.log("share result:", str, "UtilsJS");
        }
        // While the presenter is loading, the script is not loaded and this runnable does not
        // retry.
        if (!ReaderState.getPresenter(this.webView).isLoading()) {
            ReaderState.getPresenter(this.webView).loadUrl(str);
        }
    }
}
