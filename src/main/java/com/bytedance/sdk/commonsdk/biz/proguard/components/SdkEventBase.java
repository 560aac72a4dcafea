package com.bytedance.sdk.commonsdk.biz.proguard.components;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * The download list's download event type (NovelDownloadListActivity subscribes its
 * DownloadEventCallback to it). Declares no members; it contributes only its Marker2 type.
 */
public class SdkEventBase implements Marker2 {
}
