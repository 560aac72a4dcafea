/*
 * Shows an exit prompt that sums up the user's reward amounts from an ExitTipBean, with a banner
 * ad and two buttons: one confirms leaving, the other goes back to earning. initViews fills the
 * three amount fields, falling back to "0" for null or empty strings, records a show statistic,
 * loads the banner and registers a countdown listener. bindListeners records a statistic for each
 * button, forwards the choice to OnExitCallback and then dismisses. The callback is set through
 * the chainable setExitCallback; without one, the buttons still record and dismiss.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;

public class ExitDialog extends AdDialog {
    private ExitTipBean tipBean;
    private Activity activity;
    private FrameLayout adContainer;
    private ExitDialog.OnExitCallback exitCallback;
    private TextView exitButton;
    private TextView goEarnButton;
    private MultipleTextView todayAmountText;
    private MultipleTextView withdrawalAmountText;
    private MultipleTextView taskAmountText;
    private View buttonContainer;
    private MultipleTextView countDownText;

    /**
     * tipBean is read in initViews through its getters without a null check, so it must be
     * non-null.
     */
    public ExitDialog(Activity activity, ExitTipBean tipBean) {
        super(activity);
        this.tipBean = tipBean;
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_exit_dialog;
    }

    @Override
    protected void initViews() {
        todayAmountText = findViewById(R.id.mtv_todayAmount);
        withdrawalAmountText = findViewById(R.id.mtv_withdrawalAmount);
        taskAmountText = findViewById(R.id.mtv_taskAmount);
        adContainer = findViewById(R.id.fl_ad_container);
        exitButton = findViewById(R.id.tv_exit);
        goEarnButton = findViewById(R.id.tv_go_earn);
        buttonContainer = findViewById(R.id.rl_button);
        countDownText = findViewById(R.id.mtv_btn_count_down);

        // TextUtils.isEmpty treats both null and "" as empty, so a missing amount shows "0" rather
        // than a blank field.
        if (TextUtils.isEmpty(tipBean.getToDayRewardAmount())) {
            todayAmountText.setContentText("0");

        } else {
            todayAmountText.setContentText(tipBean.getToDayRewardAmount());

        }

        if (TextUtils.isEmpty(tipBean.getAvailableAmount())) {
            withdrawalAmountText.setContentText("0");

        } else {
            withdrawalAmountText.setContentText(tipBean.getAvailableAmount());

        }

        if (TextUtils.isEmpty(tipBean.getCurrentStepTaskRewardAmount())) {
            taskAmountText.setContentText("0");
        } else {
            taskAmountText.setContentText(tipBean.getCurrentStepTaskRewardAmount());
        }

        // The show statistic is recorded each time initViews runs, through the throttled path of
        // DelayPutStatHelper, with an empty extra value.
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_SHOW.key, "");

        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        // While the count is positive, the remaining value is shown as text, so 5 becomes "5".
        // Only at 0 or below are both buttons enabled and the text hidden; this listener never
        // disables the buttons itself.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long countDownTimer) {
                LogUtil.debug5("弹窗广告倒计时是否结束："+countDownTimer);
                if (countDownTimer <= 0) {
                    exitButton.setEnabled(true);
                    goEarnButton.setEnabled(true);
                    countDownText.setVisibility(View.GONE);
                } else {
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(countDownTimer+"");
                }

            }
        });

    }

    @Override
    protected void bindListeners() {
        // Records the EXIT_APP_PAGE_CLICK statistic, then calls exit() so the host can close, then
        // dismisses the dialog.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLICK.key, "");
                if (exitCallback != null) {
                    exitCallback.exit();
                }
                dismiss();
            }
        });

        // The go-earn button records EXIT_APP_PAGE_CLOSE and calls cancel(), which is the path for
        // the user staying in the app.
        goEarnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key, "");
                if (exitCallback != null) {
                    exitCallback.cancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected boolean isTouchOutsideEnabled() {
        return true;
    }

    @Override
    protected boolean isBackDismissEnabled() {
        return true;
    }

    /**
     * Returns this, so it can be chained right after the constructor.
     */
    public ExitDialog setExitCallback(OnExitCallback exitCallbackback) {
        this.exitCallback = exitCallbackback;
        return this;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    public interface OnExitCallback {
        public void exit();

        void cancel();
    }

}
