package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

// 工具栏宿主
public interface ToolbarHost extends ToolbarBase {
}
