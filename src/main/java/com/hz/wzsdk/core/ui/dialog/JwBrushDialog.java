/*
 * Shows a centered dialog that is not cancelable by touch and holds a caller-supplied tip, an
 * optional release-time line, the user's guest and member IDs, a banner ad, a contact-service
 * button and a close control. initViews finds and fills the views and registers the countdown
 * listener. bindListeners then wires clicks onto views found by initViews, so that order is
 * required. The close control calls the optional DismissCallback and then dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;

public class JwBrushDialog extends AdDialog {
    private Activity activity;
    private String tips;
    /**
     * Text placed in front of the " 后解除" suffix; a null or empty value hides the release line.
     */
    private String relieveTime;
    private TextView tipsView;
    private TextView tvId;
    private TextView relieveView;
    private FrameLayout adContainer;
    private MultipleTextView contactView;
    private JwBrushDialog.DismissCallback dismissCallback;

    public JwBrushDialog(Activity activity, String tips, String relieveTime) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndDimAmount(Gravity.CENTER, 0.78f);
        this.activity = activity;
        this.tips = tips;
        this.relieveTime = relieveTime;
    }

    @Override
    protected void initViews() {
        tipsView = findViewById(R.id.tv_tips);
        adContainer = findViewById(R.id.fl_ad_container);
        tvId = findViewById(R.id.tv_id);
        relieveView = findViewById(R.id.tv_relieve_time);
        contactView = findViewById(R.id.mtv_contact_service);
        tipsView.setText(tips);
        // Example: relieveTime "12:00" shows "12:00 后解除". A null or "" value sets the view to
        // GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(relieveTime)) {
            relieveView.setVisibility(View.VISIBLE);
            relieveView.setText(relieveTime + " 后解除");
        } else {
            relieveView.setVisibility(View.GONE);
        }
        // With no cached user info, tvId keeps its layout text. The member ID is added only when
        // it is non-empty and not "0", so "0" gives just the guest ID.
        MineInfo info = UserInfoManager.getInstance().getUserInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getMemberId()) && !"0".equals(info.getMemberId())) {
                tvId.setText("游客ID:" + info.getDevId() + " 会员ID:" + info.getMemberId());
            } else {
                tvId.setText("游客ID:" + info.getDevId());
            }
        }

        // Reads the banner placement from global config, which must already be loaded or a
        // NullPointerException is thrown here.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + timer);
                // The contact button becomes usable once the ad countdown has finished
                if (timer <= 0) {
                    contactView.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps inside the double-click window so customer service is not opened
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Notifies the listener first and then dismisses. This close click is the only
                // place in the class that calls the callback.
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                dismiss();
            }
        });
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    /**
     * Replaces any earlier callback; null removes it.
     */
    public void setDismissCallback(JwBrushDialog.DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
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
        return R.layout.dialog_jw_brush;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
