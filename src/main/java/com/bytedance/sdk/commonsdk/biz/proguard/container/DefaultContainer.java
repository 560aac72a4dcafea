package com.bytedance.sdk.commonsdk.biz.proguard.container;

public class DefaultContainer extends ContainerHolder {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.container.ContainerHolder
    public ContainerHolder asHolder() {
        return this;
    }
}
