package com.bytedance.sdk.commonsdk.biz.proguard.container;

import android.view.ViewGroup;

public class DefaultContainer extends ContainerHolder {
    /** Read as: the frame the container was given (null when no activity is alive). */
    public final ViewGroup holder = viewGroup;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.container.ContainerHolder
    public ContainerHolder asHolder() {
        return this;
    }
}
