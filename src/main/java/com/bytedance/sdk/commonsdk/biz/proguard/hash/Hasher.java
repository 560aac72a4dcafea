package com.bytedance.sdk.commonsdk.biz.proguard.hash;

/**
 * 用来把一个字符串编码成另一个字符串
 */
public interface Hasher {
    /**
     * 将字符串 s 转换成另一个字符串
     */
    String hash(String s);
}
