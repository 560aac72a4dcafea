/*
 * Declares hooks to parse an OkHttp Response into a T and report success or failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http4;

import okhttp3.Response;

public abstract class ResultCallback<T> {
    public abstract void onFailure(Exception exc);
    public abstract void onSuccess(T t, int i);
    public abstract T parseResponse(Response response, int i);
}
