package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

/**
 * Novel event bus event: the shelf's cloud sync finished.
 */
public class SyncCompleteEvent {
}
