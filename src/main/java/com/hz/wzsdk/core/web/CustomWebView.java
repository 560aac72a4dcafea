package com.hz.wzsdk.core.web;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3.WebViewJsBridge;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The SDK's web view: JavaScript, DOM storage and the wide viewport on, and a bridge for calling the
 * page's JavaScript functions.
 */
public class CustomWebView extends WebView {
    private WebViewJsBridge jsBridge;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        jsBridge = new WebViewJsBridge(this);
    }

    public WebViewJsBridge getJsBridge() {
        return jsBridge;
    }
}
