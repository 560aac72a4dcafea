/*
 * Shows an upgrade reward text and an amount in a centred, non-cancelable dialog sized with a 0.78
 * factor, and loads an info-flow ad into its container. Under the amount it may show a withdrawal
 * tip, built by PriceFormatter from the current user's amount and TaskTurnWatchAdDialog's
 * withdrawal config and rendered as HTML. No click listeners are set in this class.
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
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.R;

public class NormalUpRewardDialog extends AdDialog {
    private Activity activity;
    private String amount;
    private MultipleTextView amountText;
    private String rewardText;
    private MultipleTextView upgradeText;
    private TextView amountTipsView;


    private FrameLayout adContainer;
    public NormalUpRewardDialog(Activity activity, String rewardText, String amount) {
        super(activity);
        this.activity = activity;
        this.rewardText = rewardText;
        this.amount = amount;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 0.78d);
    }



    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected int getLayoutId() {
        return R.layout.dialog_normal_upgrade_reward;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void initViews() {
        this.adContainer = (FrameLayout) findViewById(R.id.fl_normal_upgrade_ad_container);
        this.upgradeText = (MultipleTextView) findViewById(R.id.mtv_normal_upgrade);
        this.upgradeText.setContentText(this.rewardText);
        this.amountText = (MultipleTextView) findViewById(R.id.mtv_amount);
        this.amountTipsView = (TextView) findViewById(R.id.mtv_amount_tips);


        this.amountText.setContentText(this.amount);

        // The tip depends on the user info cached by UserInfoManager; with no user info, the tip
        // view stays hidden.
        MineInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A null or empty result hides the tip, since TextUtils.isEmpty treats both the same
            // way.
            String tipsString = com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter.buildWithdrawalMessage(0, userInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfig(), 2);
            if (TextUtils.isEmpty(tipsString)) {
                this.amountTipsView.setVisibility(View.GONE);
            } else {
                this.amountTipsView.setVisibility(View.VISIBLE);
                // Html.fromHtml lets markup in the formatter's string style the tip text.
                this.amountTipsView.setText(Html.fromHtml(tipsString));
            }
        } else {
            this.amountTipsView.setVisibility(View.GONE);
        }
        // Fills the ad container with an info-flow ad, using the pop-top ad location from the
        // shared ContentConfig bean.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void setListeners() {
    }
}
