/*
 * Base type for anything that supplies a string key through getKey.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request3;

public abstract class RequestProvider {

    public abstract String getKey();

}
