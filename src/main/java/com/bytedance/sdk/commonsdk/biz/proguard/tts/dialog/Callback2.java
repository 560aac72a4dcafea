package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

/**
 * Result callback. checkGlobalTtsSupport passes the current support state here.
 */
public abstract class Callback2<T> {

    public Callback2() {
    }

    /**
     * Called with the result of the operation.
     *
     * @param object the result
     */
    public abstract void onResult(T object);
}
