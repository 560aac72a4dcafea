/*
 * Lifecycle contract for login authorization pages: set up, resume, then release.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authui;

/**
 * 授权页生命周期方法
 */
public interface AuthPageLifecycle {

    void configure();
    void onResume();
    void release();
}
