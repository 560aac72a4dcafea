/*
 * Marker2 implementation with no state; its constructor accepts the share-menu activity but keeps
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class ReaderShareMenuCallback implements Marker2 {
    public ReaderShareMenuCallback(ReaderPluginInvokeShareMenuActivity activity) {
    }
}
