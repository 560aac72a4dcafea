/*
 * Shows a non-cancellable, centered dialog with a title, an icon, a confirm button and an ad area,
 * and reports confirm clicks to a ConfirmListener. The constructor only stores the texts and the
 * icon resource. initView binds them to the layout views, subscribes to the base class countdown
 * and asks AdShowHelper to fill the ad container. While the countdown value is positive the
 * confirm button stays disabled, so onConfirm can only fire once the countdown has reached zero or
 * below.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

/**
 * @description: 任务描述弹框
 */
public class TaskDescriptionDialog extends AdDialog {
    /**
     * Set through setConfirmListener and may stay null, in which case clicks do nothing after the
     * double-click check.
     */
    private ConfirmListener listener;
    private TextView titleView;
    private MultipleTextView confirmButton;
    private MultipleTextView countDownView;
    private ImageView iconView;
    private String title;
    private String buttonName;
    private int iconResId;

    private FrameLayout adContainer;
    private Activity activity;

    public TaskDescriptionDialog(Activity context, String tittle, String btnName, int resId) {
        super(context);
        activity = context;
        title = tittle;
        buttonName = btnName;
        iconResId = resId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_desc_layout;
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
        // For a tick value of 5, the button is disabled, " ( 5 ) " is appended to its text and the
        // separate countdown view shows "5". A value of 0 or below enables the button again,
        // clears the suffix and hides the countdown view.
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

        // The ad position is read through the global ContentConfig.mBaseFinalBean, so that bean
        // and its ad location must be populated before the views are built, or this chain throws a
        // NullPointerException.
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
                // Rapid repeat taps are dropped, so one intended tap does not fire onConfirm
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // This click only notifies the listener and does not dismiss the dialog itself.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

    }

}
