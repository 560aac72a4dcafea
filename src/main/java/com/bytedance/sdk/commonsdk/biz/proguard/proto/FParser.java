package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.ConfigInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

/**
 * Parses {@link ConfigInfo} messages.
 */
public final class FParser extends EeKkXgu104EeKkXgu3eeu104 {
    /**
     * Builds a ConfigInfo directly from the input and registry. The third constructor argument is
     * always null here.
     */
    @Override
    public Object a0BA9sāa0BA9sতā(CodedInputStream input, ExtensionRegistryLite registry) {
        return new ConfigInfo(input, registry, null);
    }
}
