/*
 * Parses one ScheduleItem from a protobuf CodedInputStream by handing the stream and extension
 * registry to the message's parsing constructor, returning it as Object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.data.proto.model.ScheduleItem;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

/**
 * Parses {@link ScheduleItem} messages.
 */
public final class ScheduleItemParser extends AbstractMessageParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return new ScheduleItem(input, registry, null);
    }
}
