/*
 * A Callback2 receiver built around a ControllerHolder, whose onResult treats the delivered object
 * as a SwipeBaseHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.consumer;

import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.SwipeBaseHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.task6.ControllerHolder;

public final class ConsumerImpl implements Callback2 {
    public final ControllerHolder controller;

    public ConsumerImpl(ControllerHolder controllerHolder) {
        this.controller = controllerHolder;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2
    public void onResult(Object obj) {
        // A delivered object that is not a SwipeBaseHelper fails here with ClassCastException.
        SwipeBaseHelper helper = (SwipeBaseHelper) obj;
        throw null;
    }
}
