/*
 * A single parameterless action that a page can run on demand.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface PageAction extends Marker2 {

    void execute();
}
