/*
 * Declares a lookup from a key and flavor to a string that may be null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

import androidx.annotation.Nullable;

/**
 * 值解析接口
 */
public interface ValueResolver {
    @Nullable
    String resolve(String key, String flavor);
}
