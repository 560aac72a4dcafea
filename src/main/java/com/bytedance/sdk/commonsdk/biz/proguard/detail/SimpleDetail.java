/*
 * A concrete AdDetailBase that adds nothing, so unlike the other subclasses it takes a
 * caller-supplied AdFlags detail config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;

public class SimpleDetail extends AdDetailBase {
  public SimpleDetail(boolean z, VideoAdInfo videoAdInfo, String str, AdFlags detailConfig) {
    super(z, videoAdInfo, str, detailConfig);
  }
}
