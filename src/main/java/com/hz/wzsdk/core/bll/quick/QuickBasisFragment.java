/*
 * Base fragment that hosts a module's main child fragment and handles the back key. Back pops a
 * child fragment while more than one is stacked and otherwise exits the activity. Exit is ignored
 * during the first second after initData and can be vetoed by onExit.
 */
package com.hz.wzsdk.core.bll.quick;

import androidx.annotation.IdRes;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

public abstract class QuickBasisFragment extends BaseCoreFragment
{

    /**
     * 是否正在显示退出弹窗
     */
    protected boolean isExitDialogOn = false;


    protected void back()
    {
        // The main fragment itself holds one back-stack entry, so back exits once it is the only
        // entry left.
        if (getChildFragmentManager().getBackStackEntryCount() > 1)
        {
            // 子fragment出栈
            popChild();
        }
        else
        {
            // fragment退出
            exit();
        }
    }

    /**
     * 提供主fragment
     */
    protected abstract SupportFragment getMainFragment();

    /**
     * 提供主fragment的容器id
     */
    @IdRes
    protected abstract int getMainFragmentLayout();

    protected void exit()
    {
        // Example: launchTime 5,000 and a back press at 5,800 gives 800, which is under 1,000, so
        // the press is ignored.
        if (System.currentTimeMillis() - launchTime < 1000)
        {
            // 把退出事件吃掉
            return;
        }
        if (onExit())
        {
            // 确定退出，没有弹窗拦截
            _mActivity.finish();
        }
    }

    /**
     * fragment退出执行实现
     * 返回值true：允许退出 - 关闭activity
     * 返回值false：暂不退出 - 弹窗拦截
     */
    protected boolean onExit()
    {
        return true;
    }

    @Override
    public boolean onBackPressedSupport()
    {
        back();
        // Returning true always consumes the back event here, whether a child was popped or not.
        return true;
    }


    /**
     * 启动时间，防止启动后立即退出
     */
    private long launchTime;

    @Override
    protected void initData()
    {
        synchronized (this)
        {
            launchTime = System.currentTimeMillis();
            SupportFragment mainFragment = getMainFragment();
            synchronized (this)
            {
                // Skips adding the main fragment when a child of the same class is already
                // present, so a repeated initData does not stack a second copy.
                if (findChildFragment(mainFragment.getClass()) == null)
                {
                    mainFragment.addSupportArguments(getSupportArguments());
                    loadRootFragment(getMainFragmentLayout(), mainFragment);
                }
            }
        }
    }
}
