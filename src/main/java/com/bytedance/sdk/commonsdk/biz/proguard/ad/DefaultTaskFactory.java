package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.chapter.model.ParsedMessage;

/**
 * Every call builds a new ParsedMessage from both arguments, with null as the third constructor
 * argument.
 */
public final class DefaultTaskFactory extends EeKkXgu104EeKkXgu3eeu104 {
    // Creates a message read from the given input
    @Override
    public Object a0BA9sāa0BA9sতā(CodedInputStream input, ExtensionRegistryLite extension) {
        return new ParsedMessage(input, extension, null);
    }
}
