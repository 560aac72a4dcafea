package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * 阅读菜单相关的标记接口。
 */
public interface ReaderMenuMarker2 {
}
