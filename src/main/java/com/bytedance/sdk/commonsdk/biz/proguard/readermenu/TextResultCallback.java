/*
 * A callback that receives one String result through onResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface TextResultCallback {
    void onResult(String str);
}
