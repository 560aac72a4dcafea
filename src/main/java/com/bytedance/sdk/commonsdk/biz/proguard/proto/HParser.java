package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import app.config.data.proto.model.SourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.r1xziFu107r1xziFu263u107;

/**
 * Parses {@link SourceInfo} messages.
 */
public final class HParser extends EeKkXgu104EeKkXgu3eeu104 {
    /**
     * Builds a SourceInfo directly from the input and registry. The third constructor argument is
     * always null here.
     */
    @Override
    public Object a0BA9sāa0BA9sতā(r1xziFu107r1xziFu263u107 input, d6XrQu10ed6XrQu4b5u10e registry) {
        return new SourceInfo(input, registry, null);
    }
}
