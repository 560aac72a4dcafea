package com.hz.wzsdk.core.web;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The SDK's chrome client; pages that pick files or show full-screen video override its hooks.
 */
public class CustomWebChromeClient extends WebChromeClient {
    protected final Context context;

    public CustomWebChromeClient(Context context) {
        this.context = context;
    }
}
