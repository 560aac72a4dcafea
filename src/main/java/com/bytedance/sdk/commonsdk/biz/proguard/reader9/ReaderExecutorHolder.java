/*
 * Holds one shared AdInfo2, built with a null argument when the class loads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

public abstract class ReaderExecutorHolder {

    public static final AdInfo2 executor = new AdInfo2(null);
}
