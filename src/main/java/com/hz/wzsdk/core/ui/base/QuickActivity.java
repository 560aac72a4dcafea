/*
 * Activity base for pager hosts of QuickFragment pages. On create it restarts the app from the
 * splash screen when AppStatus reads -1. On each resume it reads a "path" int array and a "param"
 * string from the intent and passes them to toPage, which selects one pager page and hands the
 * rest of the path to that fragment.
 */
package com.hz.wzsdk.core.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.AppStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.WZSDK;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickActivity extends BaseActivity {

    // 多Fragment 切换 容器
    protected NoScrollViewPager mViewPager;

    protected List<QuickFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.error5("QuickActivity","-----------onCreate----:  "+ AppStatus.getInstance().getAppStatus());
        // Restart sequence: finish every tracked activity, mark the SDK as not initialised, then
        // reboot the splash screen. Any exception is only printed.
        if (AppStatus.getInstance().getAppStatus() == -1){
            try {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                WZSDK.setHasInit(false);
                AppUtils.rebootSplash();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.getExtras() == null) return;

        int[] path = getIntent().getExtras().getIntArray("path");
        String param = getIntent().getExtras().getString("param");

        toPage(path, param);
    }

    public void toPage(int[] path, String param) {
        if (mViewPager == null || mFragments.size() == 0) return;
        if (path == null || path.length == 0) return;

        int index = 0;
        // The first entry that is not -1 becomes the pager index and is overwritten with -1, so
        // the same array carries the rest of the route. For example, [-1, 2, 0] selects page 2 and
        // passes on [-1, -1, 0].
        for (int i = 0; i < path.length; i++) {
            index = path[i];
            if(index != -1){
                path[i] = -1;
                break;
            }
        }

        mViewPager.setCurrentItem(index);
        //页面跳转至相应的page
        getIntent().putExtra("path", new int[0]);
        getIntent().putExtra("params", "");
        // A visible fragment routes the rest of the path at once. A hidden one stores the path and
        // param in its arguments, which QuickFragment reads when it becomes visible.
        if(mFragments.get(index).isSupportVisible()){
            mFragments.get(index).toPage(path,param);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("params", param);
            bundle.putIntArray("path", path);
            mFragments.get(index).addSupportArguments(bundle);
        }
    }
}
