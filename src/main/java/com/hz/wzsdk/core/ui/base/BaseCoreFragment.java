/*
 * Base fragment for SDK pages built on QuickFragment. It forwards activity results to every child
 * fragment and records a page-change event only from fragments that have no children. Network tips
 * are shown by queueing a NetTipsDialog through the shared DialogQueueManager.
 */
package com.hz.wzsdk.core.ui.base;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.dialog.NetTipsDialog;

import java.util.List;

public abstract class BaseCoreFragment extends QuickFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("pgaipcbasecore","onActivityResult--->");
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the child fragment manager gets the same request code, result code and
        // data, so nested pages can handle results that arrive at this fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment frg : fragments) {
                frg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSupportVisible(boolean frist) {
        super.onSupportVisible(frist);
        // Only a fragment with no children records the page-change event, so a parent that holds
        // child pages never logs one.
        if (getChildFragmentManager().getFragments().size() == 0){
            //只看最底层的
            ConfigStore.getInstance(
            ).cacheLog(
                    ContentConfig.mBaseFinalBean.getEventBusTag().getPage_change()
            );
        }
    }

    @Override
    protected void showNetTips() {
        NetTipsDialog tipsDialog = new NetTipsDialog(getActivity());
        DialogQueueManager.INSTANCE.addTask(getActivity(), tipsDialog, true);
    }

    @Override
    protected boolean netTipEnable() {
        return true;
    }

    public void onKeyDownChild(int keyCode, KeyEvent event) {
        Log.e("pgaipcbasecode","onkeydownchild--->"+keyCode+" -- "+event);
    }
}
