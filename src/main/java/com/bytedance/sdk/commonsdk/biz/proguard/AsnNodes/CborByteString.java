package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

/**
 * A byte-string node.
 */
public class CborByteString implements Asn1Element {

    public final byte[] bytes;

    public CborByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
