/*
 * Announces a new task with its price and amount in a centred, non-cancelable dialog sized with a
 * 0.78 factor, and fills a container with an info-flow ad. A countdown from AdDialog appends the
 * remaining seconds to the accept button and to a separate counter. When the countdown reaches
 * zero, the suffix and counter are cleared and the button is enabled. Tapping accept only
 * dismisses the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class NewTaskDialog extends AdDialog {

    private TextView titleText;

    private MultipleTextView newTaskPriceText;

    private MultipleTextView amountText;

    private MultipleTextView acceptTaskView;

    private MultipleTextView countDownText;

    private Activity activity;
    private String priceText;
    private String amountValue;
    private FrameLayout adContainer;

    public NewTaskDialog(Activity activity, String priceText, String amountValue) {
        super(activity);
        this.activity = activity;
        this.priceText = priceText;
        this.amountValue = amountValue;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 0.78d);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_task;
    }

    @Override
    protected void initViews() {
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.newTaskPriceText = (MultipleTextView) findViewById(R.id.mtv_new_task_price);
        this.amountText = (MultipleTextView) findViewById(R.id.mtv_amount);
        this.acceptTaskView = (MultipleTextView) findViewById(R.id.tv_accept_task);
        this.adContainer = (FrameLayout) findViewById(R.id.fl_new_task_ad_container);
        this.countDownText = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        // Both strings are shown exactly as passed in, with no formatting here.
        newTaskPriceText.setContentText(this.priceText);
        this.amountText.setContentText(this.amountValue);

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long remainingSeconds) {
                // For example, 5 gives the suffix " ( 5 )" and the counter "5"; at 0 or below the
                // suffix is emptied, the counter hides and the button is enabled.
                if (remainingSeconds <= 0) {
                    acceptTaskView.setEnabled(true);
                    acceptTaskView.setSuffixText("");
                    countDownText.setVisibility(View.GONE);
                } else {

                    // This branch only updates text and visibility; it leaves the button's enabled
                    // state unchanged.
                    acceptTaskView.setSuffixText(" ( " + remainingSeconds + " )");
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(remainingSeconds + "");
                }
            }
        });
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void setListeners() {
        // Accepting closes the dialog; no other action is taken here, and there is no repeat-tap
        // filter.
        acceptTaskView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
