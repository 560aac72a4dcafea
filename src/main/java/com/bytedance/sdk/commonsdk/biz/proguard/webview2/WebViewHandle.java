package com.bytedance.sdk.commonsdk.biz.proguard.webview2;

import com.bytedance.sdk.commonsdk.biz.proguard.sailor.SailorExtension;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class WebViewHandle implements Marker2 {
    /**
     * getBridge only builds this from a non-null extension.
     */
    public SailorExtension wrapper;

    public WebViewHandle(SailorExtension webViewWrapper) {
        this.wrapper = webViewWrapper;
    }
}
