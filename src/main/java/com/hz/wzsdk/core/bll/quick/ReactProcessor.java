/*
 * Router that extends QuickNavigator with hooks that build a page fragment from a path and bundle
 * and open or launch a page with a params string.
 */
package com.hz.wzsdk.core.bll.quick;

import android.content.Context;
import android.os.Bundle;

import com.hz.wzsdk.core.ui.base.QuickFragment;

/**
 * 路由处理器
 */
public abstract class ReactProcessor extends QuickNavigator
{
    public abstract QuickFragment createPageFragment(String path, Bundle bundle);

    public abstract void openPage(String path, String params);

    public abstract void launchPage(Context context, String page, String params);
}
