/*
 * Fragment base that follows a route of pager indexes through nested QuickFragment pages. A route
 * arrives as "path" and "params" in the support arguments, either through onNewBundle or when the
 * fragment becomes visible. toPage consumes the first index that is not -1, selects that page in
 * mViewPager, and either routes the child at once or stores the remaining path in the child's
 * arguments. Its own arguments are then cleared so the route runs once, and pop and exitSDK choose
 * between popping and finishing the activity.
 */
package com.hz.wzsdk.core.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.fragment.BaseFragment;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickFragment extends BaseFragment {

    protected NoScrollViewPager mViewPager;
    // 装嵌套 Fragment 跳转
    protected List<QuickFragment> mFragments = new ArrayList<>();
    /**
     * Kept as a field so the posted setCurrentItem call can read it; it holds the last value
     * toPage read from the path.
     */
    int index = 0;
    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        handleQuickByBundle(args);
    }

    @Override
    public void onSupportVisible(boolean frist) {
        super.onSupportVisible(frist);

        // Arguments are read now but handled after a delay: 500 ms the first time the fragment
        // becomes visible and 100 ms after that.
        Bundle tempBundle = getSupportArguments();

        // 可能需要一些延迟，因为页面刚刚渲染完毕
        postDelayed(new Runnable() {
            @Override
            public void run() {
                handleQuickByBundle(tempBundle);
            }
        }, frist ? 500L : 100L);
    }

    @Override
    public void pop() {
        // Returns without popping when ClickUtils reports a repeat within the 500 ms window.
        if (ClickUtils.isFastDoubleClick(-368040832, 500L))
            return;

        Activity activity = _mActivity;
        // Inside a QuickBasisActivity the fragment is popped from the stack; in any other host
        // activity the activity is finished instead.
        if (activity instanceof QuickBasisActivity) {
            super.pop();
        } else {
            activity.finish();
        }
    }


    public void toPage(int[] path, String param) {
        if (mViewPager == null || mFragments == null || mFragments.size() == 0) return;
        if (path == null || path.length == 0) return;


        for (int i = 0; i < path.length; i++) {
            Log.e("JChan",i+" ----- ");
             index = path[i];
            if (index != -1){
                path[i] = -1;
                break;
            }
        }
        // A path whose entries are all -1 leaves index at -1 and stops here, so a fully consumed
        // route does nothing.
        if(index <0)return;
        QuickFragment quickFragment = mFragments.get(index);
        Log.e("JChan", quickFragment.isSupportVisible()+" ---- ");
        if (quickFragment.isSupportVisible()) {
            quickFragment.toPage(path,param);
        } else {
            //页面跳转至相应的page
            Bundle bundle = new Bundle();
            bundle.putString("params",param);
            bundle.putIntArray("path",path);
            //防止 在pop的情况下执行 否则会出现异常情况
            if (!quickFragment.isAdded() && !quickFragment.isStateSaved()) {
                quickFragment.addSupportArguments(bundle);
            }
        }
        // The page switch is posted to the pager's queue. The route is then removed from this
        // fragment's arguments so a later visibility does not replay it.
        mViewPager.post(() -> mViewPager.setCurrentItem(index));
        clrearQuickParams();
    }


    /**
     * 处理  快速跳转
     */
    private void handleQuickByBundle(Bundle tempBundle) {
        if (tempBundle == null) return;

        int[] path = tempBundle.getIntArray("path");
        String param = tempBundle.getString("params");

        toPage(path, param);
    }

    private void clrearQuickParams() {
        Bundle tempBundle = getSupportArguments();

        if (tempBundle == null) return;

        tempBundle.remove("path");
        tempBundle.remove("params");
    }


    /**
     * 退出 SDK
     */
    public void exitSDK(){
        // Under a QuickMainFragment, the activity is finished when QuickManager reports that
        // parent at the bottom of its stack, and otherwise the parent is popped. Without such a
        // parent, this fragment pops itself.
        if(getParentFragment() instanceof QuickMainFragment){
            Log.e("玩赚平台", "getParentFragment  instanceof QuickMainFragment true");
            QuickMainFragment quickMain = (QuickMainFragment) getParentFragment();
            if(QuickManager.INSTANCE.isBasisStackBottom(quickMain)){
                Log.e("玩赚平台", "getParentFragment  isBasisStackBottom true");
                _mActivity.finish();
            } else {
                Log.e("玩赚平台", "getParentFragment  isBasisStackBottom false");
                ((QuickMainFragment)getParentFragment()).pop();
            }
        } else {
            Log.e("玩赚平台", "getParentFragment  instanceof MainFragment false");
            pop();
        }
    }

    /**
     * True when the direct parent is a QuickMainFragment, which is the same test exitSDK uses.
     */
    protected boolean isBasic() {
        return getParentFragment() instanceof QuickMainFragment;
    }
}
