/*
 * A mutable holder of two strings whose setters return this so calls chain, as in new
 * ValueHolder().setText(a).setLabel(b).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.holder;

public class ValueHolder {
    public String text;
    public String label;

    public ValueHolder setText(String text) {
        this.text = text;
        return this;
    }

    public ValueHolder setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getText() {
        return this.text;
    }

    public String getLabel() {
        return this.label;
    }
}
