/*
 * Hashes a string to the decimal text of its String.hashCode value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hash;

/**
 * 直接使用 hashcode 处理字符串
 */
public class HashCodeHasher implements Hasher {
    @Override
    public String hash(String s) {
        return String.valueOf(s.hashCode());
    }
}
