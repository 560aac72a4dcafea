package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2;

/**
 * Declares no members. It only gives the type the Marker2 tag.
 */
public interface FilterApi extends Marker2 {
}
