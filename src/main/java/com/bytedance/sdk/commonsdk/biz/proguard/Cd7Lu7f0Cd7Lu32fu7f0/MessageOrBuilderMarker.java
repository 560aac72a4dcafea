package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

/**
 * The marker the messages' OrBuilder interfaces (proto ConfigInfoOrBuilder, SourceInfoOrBuilder,
 * ScheduleGroupOrBuilder, ScheduleItemOrBuilder, bookmark2 BookmarkEntryOrBuilder and
 * BookmarkListOrBuilder) extend; it adds no members.
 */
public interface MessageOrBuilderMarker {
}
