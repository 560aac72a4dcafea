/*
 * Declares one operation that maps one byte array to another.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

/**
 * 字节数组转换接口
 */
public interface ByteTransform {
    byte[] transform(byte[] source);
}
