package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

import java.math.BigInteger;

/**
 * An integer node.
 */
public class IntegerValueNode implements Asn1Element {

    public final BigInteger value;

    public IntegerValueNode(BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }
}
