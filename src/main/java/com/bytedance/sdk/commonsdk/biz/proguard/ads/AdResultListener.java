/*
 * Two-outcome result contract: success with no data, or failure with an int error code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface AdResultListener {

    void onSuccess();

    void onError(int code);

}
