/*
 * Holds one key element for a HostSectionBuilder parent. Each value method creates a value
 * element, adds the key and value to the parent as a pair, and returns the parent so chaining goes
 * on at the section level. addLong instead attaches a tag to the key and returns this builder. For
 * example, addLong(1).addString("x") adds a tagged key paired with "x".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.params;

import com.bytedance.sdk.commonsdk.biz.proguard.encoding.Asn1Element;

public class ItemBuilder<T extends HostSectionBuilder<?>> extends NodeBuilder<T> {

    private final Asn1Element payload;

    public ItemBuilder(T parent, Asn1Element key) {
        super(parent);
        this.payload = key;
    }

    /**
     * end() gives back the parent passed to the constructor. The pair is added there, not in this
     * builder.
     */
    private T appendPair(Asn1Element field, Asn1Element value) {
        ((HostSectionBuilder) end()).addPair(field, value);
        return (T) end();
    }

    /**
     * Returns this builder, not the parent, so several tags can go on the key before a value
     * closes the pair.
     */
    public ItemBuilder<T> addLong(long tag) {
        this.payload.getValue().addLong(tag);
        return this;
    }

    public T addDouble(double d) {
        return appendPair(this.payload, doubleItem(d));
    }

    public T addString(String str) {
        return appendPair(this.payload, stringItem(str));
    }

    public T addBoolean(boolean value) {
        return appendPair(this.payload, boolItem(value));
    }

    public T addBytes(byte[] bytes) {
        return appendPair(this.payload, bytesItem(bytes));
    }
}
