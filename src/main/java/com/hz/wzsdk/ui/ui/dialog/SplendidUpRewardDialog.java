/*
 * Shows an upgrade reward dialog with a banner ad, the upgrade text, the reward amount and a
 * withdrawal hint. Both strings come from the constructor and are written into their views in
 * initView. The amount view is hidden only when the amount text is exactly "0". The hint is built
 * from the balance of the user held by UserInfoManager. No click handlers are attached here, and
 * all flag overrides are inherited from the base class.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.R;

public class SplendidUpRewardDialog extends AdDialog {

    private Activity activity;
    private FrameLayout adContainer;
    // 升级提示
    private MultipleTextView upgradeView;
    // 收益提示
    private MultipleTextView amountView;
    private TextView amountTipsView;
    private TextView titleText;

    private static WithdrawalConfigBean withdrawalConfig;

    /**
     * Shown exactly as passed in. Neither string is formatted or checked here.
     */
    private String upgradeText;
    private String amountText;


    public SplendidUpRewardDialog(Activity context, String upgradeText, String amountText) {
        super(context);
        activity = context;
        this.upgradeText = upgradeText;
        this.amountText = amountText;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initView() {
        adContainer = findViewById(R.id.fl_splendid1_ad_container);
        // The banner is requested before any of the text views are bound.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        titleText = findViewById(R.id.tv_title);
        amountView = findViewById(R.id.mtv_amount);
        amountTipsView = findViewById(R.id.mtv_amount_tips);
        amountView.setContentText(amountText);
        upgradeView = findViewById(R.id.mtv_splendid_upgrade);
        upgradeView.setContentText(upgradeText);
        // This is an exact string match. "0" hides the amount, while "0.00", "" or null still
        // leave it visible. TextUtils.equals(null, "0") is false, so a null amount goes to the
        // VISIBLE branch.
        if (TextUtils.equals(amountText,"0")) {
            amountView.setVisibility(View.GONE);
        } else {
            amountView.setVisibility(View.VISIBLE);
        }
        // Reads the user already held by UserInfoManager, with no network request. A null result
        // hides the hint rather than waiting for data.
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        if (mineInfo != null) {
            // The balance passes through PriceFormatter together with the withdrawal config
            // exposed by TaskTurnWatchAdDialog. The result is treated as HTML.
            String amountContent = PriceFormatter.buildWithdrawalMessage(0, mineInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfig(), 2);
            // A null or empty message hides the hint with GONE, so the layout closes the gap.
            if (TextUtils.isEmpty(amountContent)) {
                amountTipsView.setVisibility(View.GONE);
            } else {
                amountTipsView.setVisibility(View.VISIBLE);
                // Html.fromHtml lets markup in the formatted message render as styled text instead
                // of showing raw tags.
                amountTipsView.setText(Html.fromHtml(amountContent));
            }
        } else {
            // 查询失败不显示
            amountTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_splendid_upgrade_reward;
    }
}
