/*
 * Hosts the SDK's main screen by supplying fragment_full_basis_layout, naming a new MainFragment
 * as the root page placed into fl_container, and turning an exit request into a confirmation
 * dialog.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.view.View;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisFragment;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.ui.R;

public class BasisFragment extends QuickBasisFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_basis_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected SupportFragment getMainFragment() {
        return new MainFragment();
    }

    @Override
    protected int getMainFragmentLayout() {
        return R.id.fl_container;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected boolean onExit() {
        // The dialog decides the outcome: confirming finishes every tracked activity and then ends
        // the process with status 0, while cancelling only records a throttled close statistic.
        DialogApi.getInstance().showExitDialog(getActivity(), new ExitDialog.OnExitCallback() {
            @Override
            public void exit() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }

            @Override
            public void cancel() {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key,"");
            }
        });
        // Returns false right after showing the dialog, without waiting for the user's choice.
        return false;
    }
}
