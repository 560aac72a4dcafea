/*
 * Callback that receives a single true or false result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.splash2;

public interface BooleanResultListener {
    void onResult(boolean result);
}
