/*
 * Collects elements into one SequenceNode. Each add method appends to it in call order, and all of
 * them pass through addItem. The begin methods add a new empty sequence or dictionary to this node
 * first and then return a child builder whose parent is this builder. Calling build() on the child
 * returns control here. build() appends a BREAK marker when the node needs an end marker, then
 * returns the parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.params;

import com.bytedance.sdk.commonsdk.biz.proguard.encoding.Asn1Element;
import com.bytedance.sdk.commonsdk.biz.proguard.encoding.Asn1Reader;
import com.bytedance.sdk.commonsdk.biz.proguard.encoding.CborDataItem;
import com.bytedance.sdk.commonsdk.biz.proguard.encoding.SequenceNode;

public class ParamBuilder<T extends NodeBuilder<?>> extends NodeBuilder<T> {

    private final SequenceNode payload;

    public ParamBuilder(T parent, SequenceNode obj) {
        super(parent);
        this.payload = obj;
    }

    /**
     * The child is added before it is filled, so its place in this sequence follows the call
     * order, not the moment the child is built.
     */
    public ParamBuilder<ParamBuilder<T>> beginSection() {
        SequenceNode arr = new SequenceNode();
        addItem(arr);
        return new ParamBuilder<>(this, arr);
    }

    public HostSectionBuilder<ParamBuilder<T>> beginHostSection() {
        Asn1Reader dict = new Asn1Reader();
        addItem(dict);
        return new HostSectionBuilder<>(this, dict);
    }

    public ParamBuilder<ParamBuilder<T>> beginTaggedSection() {
        SequenceNode arr = new SequenceNode();
        // Tagged sections differ from plain ones only by this setTagged(true) call before
        // insertion.
        arr.setTagged(true);
        addItem(arr);
        return new ParamBuilder<>(this, arr);
    }

    public HostSectionBuilder<ParamBuilder<T>> beginTaggedHostSection() {
        Asn1Reader dict = new Asn1Reader();
        dict.setTagged(true);
        addItem(dict);
        return new HostSectionBuilder<>(this, dict);
    }

    public T build() {
        // Only nodes that report needsEnd get a BREAK terminator. If build() is skipped, the
        // terminator is missing and the caller stays at this builder's type.
        if (this.payload.needsEnd()) {
            addItem(CborDataItem.BREAK);
        }
        return (T) end();
    }

    /**
     * Attaches the tag to the last item added. For example, addLong(5).addTag(7) tags the element
     * for 5. Calling it on an empty sequence throws IllegalStateException.
     */
    public ParamBuilder<T> addTag(long tag) {
        Asn1Element lastItem = this.payload.getLastItem();
        if (lastItem == null) {
            throw new IllegalStateException("Can't add a tag before adding an item");
        }
        lastItem.getValue().addLong(tag);
        return this;
    }

    public ParamBuilder<T> addFloat(float f) {
        addItem(floatItem(f));
        return this;
    }

    public ParamBuilder<T> addBytes(byte[] bytes) {
        addItem(bytesItem(bytes));
        return this;
    }

    public ParamBuilder<T> addLong(long i) {
        addItem(longItem(i));
        return this;
    }

    /**
     * The single place where elements join the sequence, so all add and begin methods share its
     * ordering.
     */
    public ParamBuilder<T> addItem(Asn1Element fieldValue) {
        this.payload.add(fieldValue);
        return this;
    }

    public ParamBuilder<T> addString(String str) {
        addItem(stringItem(str));
        return this;
    }

    public ParamBuilder<T> addDouble(double d) {
        addItem(doubleItem(d));
        return this;
    }

    public ParamBuilder<T> addBoolean(boolean value) {
        addItem(boolItem(value));
        return this;
    }
}
