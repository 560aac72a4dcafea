/*
 * Has no members, and its private constructor blocks instantiation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bODGxu2ccbODGxucc6u2cc;

/**
 * 不可实例化的空工具类。
 */
public final class CodecHelper {

    private CodecHelper() {
        // 工具类，禁止实例化
    }

}
