package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

/** One row of a single-choice dialog: the text shown and the value it stands for. */
public class ChoiceItem {

    public final String text;
    public final int value;

    public ChoiceItem(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String toString() {
        return text;
    }
}
