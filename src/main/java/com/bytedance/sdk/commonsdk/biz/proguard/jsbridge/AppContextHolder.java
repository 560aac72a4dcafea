package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;

/**
 * The light browser's send-intent interface ("Bdbox_android_send_intent") on one web view.
 */
public class AppContextHolder extends BaseJavaScriptInterface {
    public AppContextHolder(BdSailorWebView webView) {
        super(webView.getContext(), webView);
    }

    /** The object added to the web view: this interface, answering through the page's request. */
    public Object buildInterface(BaseRequest request) {
        createCallbackHandler(request);
        return this;
    }
}
