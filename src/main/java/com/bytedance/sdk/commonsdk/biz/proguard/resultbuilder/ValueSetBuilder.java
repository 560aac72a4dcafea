package com.bytedance.sdk.commonsdk.biz.proguard.resultbuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the value set a result carries; ResultBuilder uses an empty one when none is set.
 */
public final class ValueSetBuilder {

    private ValueSetBuilder() {
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSet build() {
        return new ValueSet() {
        };
    }
}
