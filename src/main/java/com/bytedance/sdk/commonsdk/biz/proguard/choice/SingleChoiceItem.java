package com.bytedance.sdk.commonsdk.biz.proguard.choice;

import com.bytedance.sdk.commonsdk.biz.proguard.novel6.SingleChoicePreferenceHolder;

/** One option of a single-choice row: its position, title, whether it is chosen, its holder. */
public class SingleChoiceItem {

    public final int index;
    public final String title;
    public boolean selected;
    public final SingleChoicePreferenceHolder holder;

    public SingleChoiceItem(int index, String title, boolean selected, SingleChoicePreferenceHolder holder) {
        this.index = index;
        this.title = title;
        this.selected = selected;
        this.holder = holder;
    }
}
