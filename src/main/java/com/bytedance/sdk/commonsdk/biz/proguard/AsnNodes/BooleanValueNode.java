package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

import co.nstant.in.cbor.model.SimpleValueType;

/**
 * A simple-value node (true, false, null...).
 */
public class BooleanValueNode implements Asn1Element {

    public final SimpleValueType value;

    public BooleanValueNode(SimpleValueType value) {
        this.value = value;
    }

    public SimpleValueType getValue() {
        return value;
    }
}
