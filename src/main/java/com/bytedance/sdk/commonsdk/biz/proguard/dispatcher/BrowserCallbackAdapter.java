package com.bytedance.sdk.commonsdk.biz.proguard.dispatcher;

import com.bytedance.sdk.commonsdk.biz.proguard.hooks.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge.BdboxJsPlugin;

/**
 * The caller's answer for the "browser" module of a page (BdboxJsPlugin.query): the plugin that
 * asked and the callback it was given (hooks.ResultCallback declares no method to call).
 */
public class BrowserCallbackAdapter {
    public final BdboxJsPlugin plugin;
    public final ResultCallback<Boolean> callback;

    public BrowserCallbackAdapter(BdboxJsPlugin plugin, ResultCallback<Boolean> callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
}
