/*
 * Non-cancellable dialog reporting a completed withdrawal, with an info-flow ad below the content.
 * It shows the amount and a reason text, and it shows the fee and its rate only when a positive
 * fee was charged. All values arrive through the constructor and are applied once in initViews; no
 * click listeners are bound here.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

/**
 * desc   : 提现成功弹窗
 */
public class WithdrawalSuccessDialog extends AdDialog {
    private Activity activity;
    /**
     * Amount and fee are display strings; fee must be null, empty or parseable as a number.
     */
    private String amount;
    private String fee;
    private double feeRate; //手续费比率
    private MultipleTextView amountView;
    private TextView arriveBubbleView;
    private LinearLayout feeLayout;
    private MultipleTextView feeView;
    private MultipleTextView feeRateView;
    private FrameLayout adContainer;
    private String reason;

    public WithdrawalSuccessDialog(Activity activity, String amount, String fee, double feeRate, String reason) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.fee = fee;
        this.feeRate = feeRate;
        this.reason = reason;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.78);
    }

    @Override
    protected boolean isCloseOnBackEnabled() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdrawal_success;
    }

    @Override
    protected boolean isWrapContent() {
        return true;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected void initViews() {
        amountView = findViewById(R.id.mtv_withdrawal_amount);
        // A null amount hides the view, but an empty string still shows it with empty content.
        if (amount == null) {
            amountView.setVisibility(View.GONE);
        } else {
            amountView.setVisibility(View.VISIBLE);
            amountView.setContentText(amount);
        }

        arriveBubbleView = findViewById(R.id.tv_arrive_bubble);
        feeView = findViewById(R.id.mtv_withdrawal_fee);
        feeLayout = findViewById(R.id.ll_withdrawal_fee);
        feeRateView = findViewById(R.id.mtv_withdrawal_feeR);

        adContainer = findViewById(R.id.fl_ad_container);

        // TextUtils.isEmpty covers both null and "", so parseFloat only sees non-empty text, and a
        // non-numeric fee throws NumberFormatException. A zero or negative fee leaves the bubble
        // and the fee row at their layout visibility.
        if (!TextUtils.isEmpty(fee) && Float.parseFloat(fee) > 0) {
            arriveBubbleView.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.VISIBLE);
            feeView.setContentText(fee);
            //存在手续费比率时显示
            if (feeRate > 0) {
                feeRateView.setVisibility(View.VISIBLE);
                // feeRate is a fraction: 0.006 becomes 0.6 before NumberFormatUtils formats it,
                // and then "%" is appended.
                String feeRateString = NumberFormatUtils.doubleToString(feeRate * 100)+"%";
                feeRateView.setContentText(feeRateString);
            } else {
                feeRateView.setVisibility(View.GONE);
            }

        }

        TextView reasonView = findViewById(R.id.tv_reason);
        // reason is set without any check, so a null reason leaves the view showing empty text.
        reasonView.setText(reason);


        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }


    @Override
    protected void bindListeners() {

    }


}
