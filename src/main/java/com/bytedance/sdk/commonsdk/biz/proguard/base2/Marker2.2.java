package com.bytedance.sdk.commonsdk.biz.proguard.base2;

/**
 * 标记接口，无方法定义
 */
public interface Marker2 {
}
