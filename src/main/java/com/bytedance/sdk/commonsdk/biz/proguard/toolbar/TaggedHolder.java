/*
 * Adds a settable tag object to a Context provider; ToolbarHelper keeps its ToolbarTag state
 * there.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

public interface TaggedHolder extends ContextProvider {
    public Object setTag(Object tag);
    public Object getTag();
}
