/*
 * Marker interface for ad callbacks that declares no members beyond those of BaseAdCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.BaseAdCallback;

public interface AdCallback extends BaseAdCallback {
}
