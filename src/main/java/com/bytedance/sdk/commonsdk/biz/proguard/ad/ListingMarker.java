/*
 * Marker interface that adds no members beyond those it inherits from BaseAdCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.proto.BaseAdCallback;

public interface ListingMarker
  extends BaseAdCallback
{}
