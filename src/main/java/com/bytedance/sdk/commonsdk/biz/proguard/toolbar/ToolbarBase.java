/*
 * A Context provider that also stores and returns one value object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

public interface ToolbarBase extends ContextProvider {
    public Object setValue(Object value);
    public Object getValue();
}
