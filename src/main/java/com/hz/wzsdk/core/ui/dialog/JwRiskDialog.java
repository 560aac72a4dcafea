/*
 * Shows a centered dialog that is not cancelable by touch and holds the user's guest and member
 * IDs, a banner ad and a contact-service button. It takes no tip text or release time. It attaches
 * the contact click inside initViews and leaves bindListeners empty. The class binds no close
 * handler and has no dismiss callback, so nothing in this code notifies a caller when the dialog
 * goes away.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;

public class JwRiskDialog extends AdDialog {
    private Activity activity;
    private TextView tipsView;
    private TextView tvId;
    private FrameLayout adContainer;
    private MultipleTextView contactView;

    public JwRiskDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndDimAmount(Gravity.CENTER, 0.78f);
        this.activity = activity;
    }

    @Override
    protected void initViews() {
        tipsView = findViewById(R.id.tv_tips);
        adContainer = findViewById(R.id.fl_ad_container);
        contactView = findViewById(R.id.mtv_contact_service);
        tvId = findViewById(R.id.tv_id);
        // When no user info is cached, tvId keeps its layout text. The member ID appears only when
        // it is non-empty and not "0". For example, "0" shows only the guest ID.
        MineInfo info = UserInfoManager.getInstance().getUserInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getMemberId()) && !"0".equals(info.getMemberId())) {
                tvId.setText("游客ID:" + info.getDevId() + " 会员ID:" + info.getMemberId());
            } else {
                tvId.setText("游客ID:" + info.getDevId());
            }
        }

        // Banner placement comes from global config, which must be loaded before the dialog
        // initialises or this throws a NullPointerException.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                // The contact button becomes usable once the ad countdown has finished
                if (timer <= 0) {
                    contactView.setEnabled(true);
                }
            }
        });
        // Set here rather than in bindListeners, so the handler is in place as soon as the views
        // are looked up. Fast repeat taps are dropped.
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }


    @Override
    protected boolean isAnimated() {
        return true;
    }

    @Override
    protected boolean isFixedSize() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_jw_risk;
    }
}
