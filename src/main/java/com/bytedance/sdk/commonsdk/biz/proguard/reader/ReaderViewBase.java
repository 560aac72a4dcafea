/*
 * Abstract FixedTextPosition subclass whose constructor always passes 0, 0, 0 to its parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.FixedTextPosition;

public abstract class ReaderViewBase extends FixedTextPosition {
    protected ReaderViewBase() {
        super(0,0,0);
    }
}
