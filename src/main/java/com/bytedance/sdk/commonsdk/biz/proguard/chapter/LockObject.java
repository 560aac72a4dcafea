/*
 * Pairs a start and end int span with a TextStyle and holds nothing else.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import reader.core.text.model.type.TextStyle;

public class LockObject {
    public int start;
    public int end;
    public TextStyle style;

    public LockObject(int i, int i2, TextStyle style) {
        this.start = i;
        this.end = i2;
        this.style = style;
    }
}
