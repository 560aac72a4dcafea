/*
 * Contract for producing a string signature of raw content bytes under a given key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.upload;

public interface Signer {

    String sign(String key, byte[] content);

}
