/*
 * Acts as the base for SDK container activities: onCreate sets the shared basis layout, stores
 * both guide flags as the string "true", tells TimerPageAdManager a first page was entered and
 * reports a START_APP stat. onResume forwards to QuickManager, and the other overrides only call
 * super.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;

/**
 * 文件描述：SDK容器Activity基类
 */
public abstract class WzActivity extends QuickBasisActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_layout);
        // Both keys go into the preferences file named by the SpConstants guide entry and are
        // written again on every create.
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guide", "true");
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guideNew", "true");

        TimerPageAdManager.getInstance().onFirstPageEnter(this);

        // The final true argument is passed straight to DelayPutStatHelper along with the
        // START_APP key and an empty value.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.START_APP.key, "", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate.
        QuickManager.INSTANCE.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
