package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

/**
 * What the feed video ad player reports its ad's events (clicks, play events) to; the video ad
 * controller binds one per shown ad.
 */
public interface AdEventCallback {
}
