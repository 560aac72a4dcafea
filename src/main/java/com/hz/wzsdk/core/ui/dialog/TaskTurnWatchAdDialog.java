/*
 * Shows a non-cancellable dialog with a title, content, icon, an optional withdrawal tip, an ad
 * area and a confirm button gated by the base-class countdown. It also owns the static
 * withdrawalConfig. Both this dialog and TaskTurnResultDialog read that config when building the
 * tip, so setWithdrawalConfig has to run before either builds its views for the tip to use a
 * config. The tip here is built synchronously from the user info cached in UserInfoManager. A
 * confirm click only notifies the ConfirmListener and does not close the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

/**
 * @description: 任务观看广告弹窗
 */
public class TaskTurnWatchAdDialog extends AdDialog {
    /**
     * Static, so one value is shared by all instances and by TaskTurnResultDialog through
     * getWithdrawalConfig. It is null until setWithdrawalConfig is called, and each call replaces
     * it.
     */
    private static WithdrawalConfigBean withdrawalConfig;

    private ConfirmListener listener;
    private TextView titleView;
    private MultipleTextView confirmButton;
    private ImageView iconView;
    private String title;
    private String buttonName;
    private int iconResId;
    private TextView contentView;
    private TextView amountTipsView;

    private FrameLayout adContainer;
    private MultipleTextView countDownView;
    private Activity activity;

    private String content;
    private boolean showTips;

    public TaskTurnWatchAdDialog(Activity context, String tittle, String content, String btnName, boolean isShowTips, int resId) {
        super(context);
        activity = context;
        title = tittle;
        buttonName = btnName;
        iconResId = resId;
        this.content = content;
        this.showTips = isShowTips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_turn_layout;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_tittle);
        confirmButton = (MultipleTextView) findViewById(R.id.tv_btn);
        iconView = (ImageView) findViewById(R.id.iv_dialog_icon);
        titleView.setText(title);
        confirmButton.setContentText(buttonName);

        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        countDownView = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);

        contentView = (TextView) findViewById(R.id.tv_content);
        // Set without an emptiness check, so a null or empty content leaves the text view visible
        // but blank.
        contentView.setText(content);
        amountTipsView = (TextView) findViewById(R.id.tv_amount_tips);
        if (showTips) {
            // Reads the cached user info synchronously, so the tip reflects whatever was last
            // stored and is hidden when nothing is cached yet.
            MineInfo minInfo = UserInfoManager.getInstance().getUserInfo();
            if (minInfo != null) {
                // Formats the user's amount with the static withdrawalConfig into HTML text. An
                // empty result hides the tip; otherwise the text is rendered through
                // Html.fromHtml.
                String string = com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter.buildWithdrawalMessage(0,
                        minInfo.getAmount(), withdrawalConfig,2);
                if (TextUtils.isEmpty(string)) {
                    amountTipsView.setVisibility(View.GONE);
                }
                else {
                    amountTipsView.setVisibility(View.VISIBLE);
                    amountTipsView.setText(Html.fromHtml(string));
                }
            }
            else {
                amountTipsView.setVisibility(View.GONE);
            }
        }
        else {
            amountTipsView.setVisibility(View.GONE);
        }
        // For a value of 10 the button is disabled, its suffix reads " ( 10 ) " and the countdown
        // view shows "10". At 0 or below the button is enabled, the suffix is cleared and the
        // countdown view is hidden.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                if (timer <= 0) {
                    confirmButton.setEnabled(true);
                    confirmButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                }
                else {
                    confirmButton.setSuffixText(" ( " + timer + " ) ");
                    confirmButton.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(timer + "");
                }
            }
        });

        // The ad position is read through ContentConfig.mBaseFinalBean, which must be loaded
        // before the views are built.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance().showInfoFlow(activity,
                adContainer,
                ContentConfig
                        .mBaseFinalBean
                        .getHzAdLocation()
                        .getPoptopad());

        iconView.setImageResource(iconResId);
    }

    @Override
    protected boolean isAdRequired() {
        return true;
    }

    @Override
    protected boolean isAdShown() {
        return true;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener callback) {
        this.listener = callback;
    }

    @Override
    protected boolean isDismissOnBack() {
        return true;
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so onConfirm is not fired twice for one tap.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Only notifies the listener; the dialog stays open unless the caller closes it.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

    }

    /**
     * Also read by TaskTurnResultDialog when it builds its tip; may return null if the setter was
     * never called.
     */
    public static WithdrawalConfigBean getWithdrawalConfig() {
        return withdrawalConfig;
    }

    /**
     * Affects only tips built after this call, because both dialogs read the config once in
     * initView.
     */
    public static void setWithdrawalConfig(WithdrawalConfigBean mConfigBean) {
        withdrawalConfig = mConfigBean;
    }
}
