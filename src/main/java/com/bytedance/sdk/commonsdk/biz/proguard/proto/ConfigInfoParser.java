/*
 * Parses one ConfigInfo from a protobuf CodedInputStream by passing the stream and extension
 * registry to the message's parsing constructor, returning it as Object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.ConfigInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

/**
 * Parses {@link ConfigInfo} messages.
 */
public final class ConfigInfoParser extends AbstractMessageParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return new ConfigInfo(input, registry, null);
    }
}
