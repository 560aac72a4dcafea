package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

/**
 * Novel event bus event: the reading flow (progress) of a book was uploaded.
 */
public class ReadFlowEvent {
}
