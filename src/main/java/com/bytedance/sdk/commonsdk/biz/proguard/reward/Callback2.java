/*
 * Success-or-error callback. The implementations here use it raw, so results arrive as Object and
 * are cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

public interface Callback2 <T> {
    void onSuccess(T result);

    void onError(String error);
}
