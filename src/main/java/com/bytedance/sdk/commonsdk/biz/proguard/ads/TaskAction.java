package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * A step of the reward flow run when its event comes (finish, cancel, retry).
 */
public interface TaskAction {
    void run();
}
