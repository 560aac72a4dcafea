package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

// 工具栏元素持有者
public interface TaggedToolbarHost extends TaggedHolder {
}
