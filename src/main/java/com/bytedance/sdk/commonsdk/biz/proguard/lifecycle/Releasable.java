package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

/**
 * A component that holds views or listeners until its host goes away; release lets them go.
 */
public interface Releasable {
    void release();
}
