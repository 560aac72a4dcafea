/*
 * Shows a dialog with a banner ad and a single continue button that closes it. initView requests
 * the banner and then registers a countdown listener. Each positive tick writes the count into the
 * button's suffix and into a separate countdown label. At zero or below, the button is enabled,
 * its suffix is cleared and the label is hidden. initListener only wires the button, so it relies
 * on initView having looked it up first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class ProgressTaskDialog extends AdDialog {

    /**
     * Kept for the banner request, which takes an Activity.
     */
    private Activity activity;

    private FrameLayout adContainer;
    private MultipleTextView continueButton;
    private MultipleTextView countDownView;

    public ProgressTaskDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_task_progress;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        adContainer = findViewById(R.id.fl_progress_task_ad_container);
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        continueButton = findViewById(R.id.tv_contine);
        countDownView = findViewById(R.id.mtv_btn_count_down);

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + second);
                // A zero or negative count both end the countdown, so an overshoot still enables
                // the button.
                if (second <= 0L) {
                    continueButton.setEnabled(true);
                    continueButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                } else {
                    // At 5, the button shows its text with " ( 5 )" appended and the label shows
                    // "5".
                    continueButton.setSuffixText(" ( " + second + " )");
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(second + "");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no double-click guard and no callback, so a tap only dismisses the
                // dialog.
                dismiss();
            }
        });
    }
}
