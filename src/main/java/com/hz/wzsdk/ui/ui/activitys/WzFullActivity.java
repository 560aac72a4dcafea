/*
 * Builds the full-screen SDK activity on top of WzActivity. onCreate marks the SDK type, loads the
 * channel remark and, when no BasisFragment exists yet, adds one as the root with the launch
 * extras. It also hands any requested function from the intent to QuickManager. Activity results
 * are passed on to UMShareAPI, and key presses are shown to the active BaseCoreFragment before
 * normal handling.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.ChannelRemarkLoader;
import com.hz.wzsdk.common.fragmentation.ISupportFragment;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.BasisFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 文件描述：SDK全界面Activity
 */
public class WzFullActivity extends WzActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share API so its share and auth callbacks get their
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the type is already in place when the base class's setup
        // runs.
        ContentConfig.setWz_sdk_type(1);
        super.onCreate(savedInstanceState);
        ChannelRemarkLoader.loadChannelRemark();
        // When a BasisFragment already exists, as after the fragment manager restores state,
        // neither the root fragment nor the function launch is repeated.
        if (findFragment(BasisFragment.class) == null) {
            SupportFragment fragment = new BasisFragment();
            fragment.addSupportArguments(getIntent().getExtras());
            loadRootFragment(R.id.content_view, fragment);
            // QuickManager.startWz and the shortcuts name the page to open in these extras.
            String funcOpt = getIntent().getStringExtra(QuickManager.KEY_FUNC_OPT);
            if (!TextUtils.isEmpty(funcOpt)) {
                String funcParam = getIntent().getStringExtra(QuickManager.KEY_FUNC_PARAM);
                // Posting to the decor view delays the launch until the current main-thread work
                // is done, after the root fragment load is queued.
                getWindow().getDecorView().post(() -> QuickManager.INSTANCE.startWithAndroid(this, funcOpt, funcParam));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's onKeyDownChild result is ignored; super.onKeyDown always decides the
        // return value.
        ISupportFragment activeFragmentTemp = getActiveFragment();
        if (activeFragmentTemp instanceof BaseCoreFragment) {
            ((BaseCoreFragment) activeFragmentTemp).onKeyDownChild(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
