package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

import java.util.HashMap;
import java.util.Map;

/**
 * A decoded map node: reads the value stored under a key node.
 */
public class Asn1Reader implements Asn1Element {

    public final Map<Asn1Element, Asn1Element> entries = new HashMap<>();

    public Asn1Element read(Asn1Element key) {
        return entries.get(key);
    }
}
