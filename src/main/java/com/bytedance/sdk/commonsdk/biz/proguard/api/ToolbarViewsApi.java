package com.bytedance.sdk.commonsdk.biz.proguard.api;

/**
 * The toolbar views a toolbar host is given (toolbar.ToolbarViewsImpl is the one implementation);
 * it adds no operations of its own.
 */
public interface ToolbarViewsApi {
}
