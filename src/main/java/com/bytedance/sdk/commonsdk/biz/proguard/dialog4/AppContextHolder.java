/*
 * Plain mutable holder pairing a text with an int value, both set through the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

public class AppContextHolder {
    public String text;

    public int value;

    public AppContextHolder(String text, int value) {
        this.value = value;
        this.text = text;
    }
}
