package com.bytedance.sdk.commonsdk.biz.proguard.stat;

/** Holds one value that is set later (e.g. the request a call builds). */
public class Holder<T> {

    public T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
