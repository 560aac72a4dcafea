package com.bytedance.sdk.commonsdk.biz.proguard.api;

/**
 * The toolbar model a toolbar host is given (toolbar.ToolbarDelegate is the one implementation);
 * it adds no operations of its own.
 */
public interface ToolbarModelApi {
}
