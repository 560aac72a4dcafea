package com.bytedance.sdk.commonsdk.biz.proguard.layout;

/**
 * One element of a paragraph as the layout walks it: a word (CharSlice), a style change
 * (TextControlElement), or one of the shared SPACE and INDENT elements.
 */
public abstract class TextElement {
    public static final TextElement SPACE = new TextElement() {
    };
    public static final TextElement INDENT = new TextElement() {
    };
}
