/*
 * Protobuf message parser whose parsePartialFrom creates a ParsedMessage straight from the
 * CodedInputStream and the extension registry it receives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.chapter.model.ParsedMessage;

public final class DefaultTaskFactory extends AbstractMessageParser {
    // Creates a message read from the given input
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extension) {
        return new ParsedMessage(input, extension, null);
    }
}
