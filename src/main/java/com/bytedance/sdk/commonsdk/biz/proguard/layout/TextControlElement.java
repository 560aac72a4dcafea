/*
 * A text element marking where a control run of a given kind opens or closes, identified by a kind
 * byte and a start flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class TextControlElement extends TextElement {

    public final byte kind;
    public final boolean isStart;
    /**
     * Each of the two arrays holds 256 slots, one for every value a byte kind can take, kept
     * separately for start and end markers.
     */
    public static final TextControlElement[] startCache = new TextControlElement[256];
    public static final TextControlElement[] endCache = new TextControlElement[256];

    public TextControlElement(byte kind, boolean start) {
        this.kind = kind;
        this.isStart = start;
    }

    @Override
    public String toString() {
        // Produces a form such as "ZLTextControlElement [Kind=5, IsStart=true]".
        return TextHelper.newBuilderOf("ZLTextControlElement [Kind=")
                .append(kind)
                .append(", IsStart=")
                .append(isStart)
                .append("]")
                .toString();
    }
}
