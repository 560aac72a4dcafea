/*
 * Non-cancellable dialog with an info-flow ad and two buttons that stay disabled while a countdown
 * runs; each button reports its click to a TwoButtonCallback. The callback is set separately
 * through setCallback, so it can still be null when clicks arrive. Neither button dismisses the
 * dialog, so the caller decides when it closes.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

/**
 * desc   : 微信授权失败弹窗
 */
public class WxAuthFailDialog extends AdDialog {
    private Activity activity;

    private MultipleTextView countDownView;
    private FrameLayout adContainer;

    private TextView leftButton;
    private TextView rightButton;

    private TwoButtonCallback callback;

    public WxAuthFailDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.78);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wx_auth_fail;
    }

    @Override
    protected void initViews() {
        countDownView = findViewById(R.id.mtv_btn_count_down);
        adContainer = findViewById(R.id.fl_ad_container);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);

        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                // Each tick sets both states explicitly. A positive timer disables both buttons
                // and shows the seconds. Zero or below enables the buttons, hides the countdown
                // and clears its text, so once ticking starts the state no longer depends on
                // layout defaults.
                if (timer <= 0) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                    countDownView.setContentText("");
                } else {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(timer + "");
                }
            }
        });

        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }


    @Override
    protected void bindListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped, and without a callback a tap does nothing.
                if(ClickUtils.isFastDoubleClick(v)){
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
                // Same guard as the left button, but this one reports onConfirm.
                if(ClickUtils.isFastDoubleClick(v)){
                    return;
                }

                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

    }


    /**
     * Can be called before or after the dialog is shown, because the listeners read the field at
     * click time.
     */
    public void setCallback(TwoButtonCallback onTwobtnCallback) {
        callback = onTwobtnCallback;
    }


    public interface TwoButtonCallback {
        void onConfirm();

        void onCancel();
    }
}
