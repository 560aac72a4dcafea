/*
 * Adds no behavior of its own: it passes the bridge and file name to JsDispatcher and marks the
 * type as a Marker2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cipherimpl;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelJsBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.receiver.JsDispatcher;

public class PkcsCipherImpl extends JsDispatcher implements Marker2 {

    public PkcsCipherImpl(NovelJsBridge bridge, String filename) {
        super(bridge, filename);
    }
}
