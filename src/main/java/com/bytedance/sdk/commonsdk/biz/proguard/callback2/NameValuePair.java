package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

/**
 * One form field of a novel API request.
 */
public class NameValuePair<T> {
    public final String name;
    public final T value;

    public NameValuePair(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
