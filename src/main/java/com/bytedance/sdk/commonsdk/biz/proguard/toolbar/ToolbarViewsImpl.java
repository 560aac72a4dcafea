/*
 * Implements ToolbarViewsApi; each instance is created from a ToolbarHost argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ToolbarViewsApi;

public final class ToolbarViewsImpl implements ToolbarViewsApi {

    public ToolbarViewsImpl(ToolbarHost host2) {

    }
}
