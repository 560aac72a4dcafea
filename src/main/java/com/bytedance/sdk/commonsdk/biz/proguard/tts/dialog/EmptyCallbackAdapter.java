/*
 * Base callback whose onComplete does nothing; subclasses override what they need.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

public abstract class EmptyCallbackAdapter {

    public EmptyCallbackAdapter() {
    }

    public void onComplete() {
    }
}
