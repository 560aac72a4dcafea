/*
 * Callback that receives a single string result through onResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader2;

public interface TextCallback {

    void onResult(String string);
}
