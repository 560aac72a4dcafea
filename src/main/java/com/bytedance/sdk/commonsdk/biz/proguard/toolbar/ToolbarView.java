package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

// 工具栏
public interface ToolbarView extends ToolbarHost, TaggedToolbarHost {
}
