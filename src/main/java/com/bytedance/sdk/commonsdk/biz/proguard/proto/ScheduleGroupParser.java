/*
 * Parses one ScheduleGroup from a protobuf CodedInputStream by passing the stream and extension
 * registry directly to the message's parsing constructor and returning the result as Object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.data.proto.model.ScheduleGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

/**
 * Parses {@link ScheduleGroup} messages.
 */
public final class ScheduleGroupParser extends AbstractMessageParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return new ScheduleGroup(input, registry, null);
    }
}
