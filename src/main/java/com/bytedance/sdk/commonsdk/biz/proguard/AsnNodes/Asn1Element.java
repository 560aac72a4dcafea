package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

/**
 * A node of a decoded attestation structure (ASN.1 or CBOR); also the key a reader looks up.
 */
public interface Asn1Element {
}
