/*
 * Keeps the inherited viewGroup only until asHolder, which sets it to null and returns itself;
 * clearContainer does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.container;

public class ClearingContainer extends ContainerHolder {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.container.ContainerHolder
    public ContainerHolder asHolder() {
        this.viewGroup = null;
        return this;
    }

    public void clearContainer() {
    }
}
