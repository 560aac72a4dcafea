/*
 * A non-cancelable dialog offers the user an early start on a task of the given price, and shows a
 * banner ad and two buttons. initViews fills in the prompt text, registers a countdown listener
 * that keeps both buttons disabled while the tick value is positive, and loads the banner into the
 * ad container. setListeners then routes each button click to the TwoButtonCallback. The callback
 * is read at click time, so it may be set after construction. Neither button dismisses the dialog
 * itself.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

/**
 * 激活开启弹窗
 */
public class ActivateOpenDialog extends AdDialog {

    private TextView leftButton, rightButton;
    private MultipleTextView contentText, countDownButton;
    private FrameLayout adContainer;
    /**
     * Shown in the prompt through string concatenation, so 2.0 appears as "2.0" and 1.5 as "1.5".
     */
    private double taskPrice;
    private Activity activity;

    public ActivateOpenDialog(Activity activity, double taskPrice) {
        super(activity);
        this.activity = activity;
        this.taskPrice = taskPrice;
        // With cancelable and outside-touch both off, neither the back key nor a tap outside
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activate_open;
    }

    @Override
    protected void initViews() {
        contentText = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        countDownButton = findViewById(R.id.mtv_btn_count_down);
        adContainer = findViewById(R.id.fl_ad_container);

        contentText.setPrefixText("恭喜您获得抢先开启" + taskPrice + "元任务的机会");
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                // A tick of 0 or less unlocks both buttons and hides the counter; any positive
                // tick, e.g. 3, locks them and shows "3", so no choice can be made until the count
                // ends.
                if (timer <= 0) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                    countDownButton.setVisibility(View.GONE);
                } else {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    countDownButton.setVisibility(View.VISIBLE);
                    countDownButton.setContentText(timer + "");
                }
            }
        });

        // The banner goes into adContainer, and its ad location comes from the shared
        // ContentConfig bean at the moment the views are built.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation()
                .getPoptopad());
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps reported by ClickUtils.isFastDoubleClick are dropped, so onCancel
                // is not fired twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * May stay null; each click handler checks it, so a click without a callback does nothing.
     */
    private TwoButtonCallback callback;

    public void setTwoButtonCallback(TwoButtonCallback callback) {
        this.callback = callback;
    }

    public interface TwoButtonCallback {
        void onCancel();

        void onConfirm();
    }
}
