package com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence (array) node.
 */
public class SequenceNode implements Asn1Element {

    public final List<Asn1Element> elements = new ArrayList<>();

    public List<Asn1Element> getElements() {
        return elements;
    }
}
