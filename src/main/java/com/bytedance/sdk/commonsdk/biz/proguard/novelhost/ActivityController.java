package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

/** Controls the reader's Activity for the parts that cannot reach it. */
public interface ActivityController {
    void finishActivity();
}
