package com.bytedance.sdk.commonsdk.biz.proguard.events;

/**
 * Event posted on the bus once a pending result has been delivered; a toolbar activity that
 * listens for it drops its pending callback.
 */
public class PendingResult {
}
