/*
 * Marker extension of ContextProvider that adds no methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

public interface ToolbarContext extends ContextProvider {
}
