/*
 * A TextSpan covering just the position's single element, with both its start and end set to that
 * element index; the char slice is not read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import app.reader.engine.text.model.TextSpan;

public class ParagraphSpan extends TextSpan {
    public ParagraphSpan(TextPosition position, CharSlice charSlice) {
        super(position.getParagraphIndex(), position.getElementIndex(), position.getElementIndex());
    }
}
