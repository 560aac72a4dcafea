/*
 * Callback contract that reports response, status, failure and connect events, each tied to an
 * info object of type T.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network4;

public interface InterstitialManager<T> {

    void onResponse(T info, long time);

    void onStatus(T info, int status);

    void onFail(T info, Exception exception);

    void onConnect(T info, long time);


}
