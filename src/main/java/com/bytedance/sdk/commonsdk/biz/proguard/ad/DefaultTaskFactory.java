package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.r1xziFu107r1xziFu263u107;

import reader.chapter.model.ParsedMessage;

/**
 * Every call builds a new ParsedMessage from both arguments, with null as the third constructor
 * argument.
 */
public final class DefaultTaskFactory extends EeKkXgu104EeKkXgu3eeu104 {
    // Creates a message read from the given input
    @Override
    public Object a0BA9sāa0BA9sতā(r1xziFu107r1xziFu263u107 input, d6XrQu10ed6XrQu4b5u10e extension) {
        return new ParsedMessage(input, extension, null);
    }
}
