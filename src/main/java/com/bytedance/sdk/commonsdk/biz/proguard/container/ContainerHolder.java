/*
 * Base for container holders: each instance stores ViewGroupProvider.provide() in viewGroup at
 * construction, and subclasses return themselves through asHolder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.container;

import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.provider.ViewGroupProvider;

public abstract class ContainerHolder {
    public ViewGroup viewGroup = ViewGroupProvider.provide();

    public abstract ContainerHolder asHolder();
}
