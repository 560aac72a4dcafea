package com.bytedance.sdk.commonsdk.biz.proguard.proto;

/**
 * A marker interface implemented by ScheduleGroupBuilder. It adds no members.
 */
public interface ScheduleGroupOrBuilder extends com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.MessageOrBuilderMarker {
}
