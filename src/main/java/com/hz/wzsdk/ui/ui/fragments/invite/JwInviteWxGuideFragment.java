/*
 * Shows a guide image and a button that launches another app through a fixed package and launcher
 * activity. initView records a show statistic and finds the views. initListener wires the button,
 * which is guarded against fast double taps, and the toolbar back button, which pops the fragment.
 * initData is empty.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

/**
 * Description 微信实名认证指引
 */
public class JwInviteWxGuideFragment extends BaseCoreFragment {
    private ImageView ivWxRealGuide;
    private TextView tvGoWx;
    private CustomToolBar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_real_guide;
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.wechat_real_name_authentication_show.key,
                DelayPutStatHelper.DelayPutStatMnum.wechat_real_name_authentication_show.loc, true);

        ivWxRealGuide = findViewById(R.id.iv_wx_real_guide);
        tvGoWx = findViewById(R.id.tv_go_wx);
        toolBar = findViewById(R.id.tool_bar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        tvGoWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so the app is not launched twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                goWeChat();
            }
        });
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });
    }

    private void goWeChat() {
        Intent intent = new Intent();
        // An explicit component targets that app's launcher activity directly, so no app chooser
        // is shown.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the other app in its own task instead of this one's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        // If the component does not exist on the device, ActivityNotFoundException is caught and
        // the tap does nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The target app is not installed on this device.
        }
    }
}
