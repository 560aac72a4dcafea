/*
 * Provides a static hook method whose body does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

/**
 * 空操作钩子类
 */
public class NoOpHooks {

    public static void reserveHook() {
    }
}
