/*
 * Implements BridgeCallback with no methods of its own and only holds the NovelJsBridge2 it was
 * built with.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.bridge.BridgeCallback;

public class ContextCallback implements BridgeCallback {
    public final NovelJsBridge2 context;

    public ContextCallback(NovelJsBridge2 novelJsBridge2) {
        this.context = novelJsBridge2;
    }
}
