/*
 * Mutable record pairing a string key and value with a long expiry value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class ExpiringEntry {
    public String key;
    public String value;
    public long expireAt;
}
