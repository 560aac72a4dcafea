package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.graphics.InsetValues;

/** Builds new window insets from given ones with other system window sides. */
public abstract class FieldKeys {

    public final WindowInsetsWrapper source;
    public InsetValues systemWindowInsets = InsetValues.NONE;

    protected FieldKeys(WindowInsetsWrapper source) {
        this.source = source;
    }

    public void setInsets(InsetValues insets) {
        this.systemWindowInsets = insets == null ? InsetValues.NONE : insets;
    }

    public abstract WindowInsetsWrapper build();
}
