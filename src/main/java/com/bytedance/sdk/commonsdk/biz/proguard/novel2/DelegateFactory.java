/*
 * Stateless factory whose createDelegate returns a new NovelHijackHandler as the SplashApi on
 * every call, so each caller gets its own instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.SplashApi;

public final class DelegateFactory implements Marker2 {
    public SplashApi createDelegate() {
        return new NovelHijackHandler();
    }
}
