/*
 * Abstract router base for a business module. The caller sets mainFragment and activityClass.
 * dispatchPath packs an int path array and a page string into a Bundle and either starts a given
 * fragment from the main fragment or sends the main fragment to that page. Subclasses implement
 * dispatchUrl and isAvailable, and may override createFragment.
 */
package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

public abstract class QuickNavigator
{
    protected void dispatchPath(SupportFragment fromFragment, int[] paths, String page, int launchMode)
    {
        Log.e("JChan", paths + " -- " + page + " -- " + activityClass);
        Class<? extends Activity> tmpClazz = activityClass;
        // Navigation is dropped when the module's activity is not alive.
        if (!XUtil.getActivityLifecycleHelper().isActivityExist(tmpClazz))
        {
            return;
        }

        Bundle bundle = new Bundle();
        // Receivers read the keys "path" (int array) and "params" (page string).
        bundle.putIntArray("path", paths);
        bundle.putString("params", page);

        if (fromFragment != null)
        {
            // When fromFragment has the same class as the main fragment, the stack is popped to
            // that class inclusively (true) before it is started again.
            if (TextUtils.equals(mainFragment.getClass().getName(), fromFragment.getClass().getName()))
            {
                mainFragment.popTo(fromFragment.getClass(), true);
            }
            try
            {
                fromFragment.addSupportArguments(bundle);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            mainFragment.start(fromFragment, launchMode);
        }
        else
        {
            try
            {
                mainFragment.addSupportArguments(bundle);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            Log.e("JChan", paths + " -- " + page + " -- " + mainFragment.isSupportVisible());
            // If the main fragment is visible it navigates at once. Otherwise the fragments above
            // it are popped, keeping it (false), and toPage is not called in this branch.
            if (mainFragment.isSupportVisible())
            {
                mainFragment.toPage(paths, page);
            }
            else
            {
                // 主页不可见，把上层fragment出栈
                Log.e("JChan", " ______> 一级页面不可见，把上层fragment出栈");
                mainFragment.popTo(mainFragment.getClass(), false);
            }
        }
    }

    protected void dispatchPathDefault(SupportFragment fromFragment, int[] paths, String page)
    {
        // Uses launch mode 0.
        dispatchPath(fromFragment, paths, page, 0);
    }

    /**
     * main扩展资源
     */
    public QuickMainFragment mainFragment;
    /**
     * 所属模块activity资源
     */
    public Class<? extends Activity> activityClass;

    /**
     * 业务模块启动入口，判断参数，启动相关页面
     *
     * @param context
     * @param host     模块名字
     * @param params   参数
     * @param listener 回调
     */
    public abstract boolean dispatchUrl(Context context,
                                        String host, String params,
                                        QuickManager.QuickListener listener, int flag);

    /**
     * 创建模块的fragment，默认不创建
     */
    public BaseCoreFragment createFragment(Context context, String host, String params, QuickManager.QuickListener listener)
    {
        // A null return means the module supplies no embeddable fragment.
        return null;
    }

    /**
     * 当前模块是否可用
     */
    public abstract boolean isAvailable();
}
