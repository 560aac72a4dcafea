/*
 * Holds a pair of strings as a model item; the constructor sets neither field, so both start null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import com.bytedance.sdk.commonsdk.biz.proguard.base.ModelItem;

import java.util.ArrayList;

public class StringPairItem implements ModelItem {
    public String firstText;
    public String secondText;

    public StringPairItem() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
