package com.bytedance.sdk.commonsdk.biz.proguard.proto;

/**
 * A marker interface for ScheduleItemBuilder. It declares no members of its own.
 */
public interface ScheduleItemOrBuilder extends com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.MessageOrBuilderMarker {
}
