/*
 * Implements ToolbarModelApi; each instance is created from a ToolbarHost argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ToolbarModelApi;

public final class ToolbarDelegate implements ToolbarModelApi {
    public ToolbarDelegate(ToolbarHost host2) {

    }
}
