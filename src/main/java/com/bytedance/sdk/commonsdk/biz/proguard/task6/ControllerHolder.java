/*
 * Holds one ReaderTtsController reference, fixed at construction, and adds no behaviour of its
 * own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task6;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class ControllerHolder implements Marker2 {
    public final ReaderTtsController controller;

    public ControllerHolder(ReaderTtsController controller) {
        this.controller = controller;
    }
}
