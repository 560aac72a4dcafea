/*
 * Shows a non-cancellable result dialog with a title, optional content text, a money amount, an
 * optional withdrawal tip, an ad area and a confirm button. The constructor only stores the
 * values, and initView binds them to views. When showTips is set, initView fetches user info
 * asynchronously through DataApi and builds the tip from the user's amount plus the static
 * withdrawal config held by TaskTurnWatchAdDialog. A base-class countdown keeps the button
 * disabled while it is positive. A click dismisses the dialog and then notifies the
 * ResultListener.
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

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * @description: 任务结束结果
 */
public class TaskTurnResultDialog extends AdDialog {
    private ResultListener resultListener;
    private TextView titleView;
    private MultipleTextView confirmButton;
    private MultipleTextView countDownView;
    private ImageView iconView;
    private String title;
    private String buttonName;
    private int iconResId;
    private TextView contentView;
    private MultipleTextView moneyView;

    private FrameLayout adContainer;
    private Activity activity;

    private String content;
    /**
     * Shown as given in the money view; no parsing or formatting is applied to it here.
     */
    private String amount;
    private boolean showTips;

    /**
     * content may be null or empty, which hides the content line; amount goes straight to the
     * money view; isShowTips decides whether user info is fetched at all.
     */
    public TaskTurnResultDialog(Activity context, String tittle, String content, String btnName, String amount, boolean isShowTips, int resId) {
        super(context);
        activity = context;
        title = tittle;
        buttonName = btnName;
        iconResId = resId;
        this.content = content;
        this.amount = amount;
        this.showTips = isShowTips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_turn_result_layout;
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
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the content
        // line instead of leaving a blank gap.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        }
        else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        moneyView = (MultipleTextView) findViewById(R.id.mtv_content_money);
        moneyView.setContentText(amount);

        // Kept local because only the callbacks below use it, and it is captured by the anonymous
        // callback.
        TextView amountTipsView = (TextView)findViewById(R.id.tv_amount_tips);
        if (showTips) {
            // The tip keeps its layout-defined visibility until this callback returns. A null
            // MineInfo and onFail both hide it.
            DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
                @Override
                public void onUserInfo(MineInfo minInfo) {
                    if (minInfo != null) {
                        // Formats the user's amount with the shared config from
                        // TaskTurnWatchAdDialog.getWithdrawalConfig into HTML text. That config is
                        // null unless setWithdrawalConfig was called earlier. An empty result
                        // hides the tip; otherwise the text is rendered through Html.fromHtml.
                        String string = com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter.buildWithdrawalMessage(0,
                                minInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfig(),2);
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

                @Override
                public void onFail(String msg) {
                    amountTipsView.setVisibility(View.GONE);
                }
            });
        }
        else {
            amountTipsView.setVisibility(View.GONE);
        }

        // Same countdown gating as the other task dialogs. For a value of 3 the button is
        // disabled, its suffix reads " ( 3 ) " and the countdown view shows "3". At 0 or below the
        // button is enabled and the countdown view is hidden.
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

        // The ad position comes from ContentConfig.mBaseFinalBean when the views are built, so
        // that bean must already be loaded at that point.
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

    public interface ResultListener {
        void onConfirm();
    }

    public void setResultListener(ResultListener callback) {
        this.resultListener = callback;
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
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The dialog closes itself before notifying the listener, so the listener does not
                // need to dismiss it. It still runs on every accepted click even when no listener
                // is set.
                dismiss();
                if (resultListener != null) {
                    resultListener.onConfirm();
                }
            }
        });

    }

}
