/*
 * Shows a non-cancelable loading dialog for a reward ad, with a progress bar that a 5 second
 * countdown fills in 50 ms ticks before closing the dialog. Callers can also push progress through
 * updateProgress, which closes the dialog when it reaches exactly 100. The static isShowing flag
 * follows onStart and onStop, so other code can check whether a loading dialog is on screen.
 */
package com.hz.wzsdk.ad.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.wzsdk.ad.R;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;

/**
 * 广告加载弹窗
 */
public class AdLoadingDialog extends BaseDialog {

    /**
     * This flag is static, so one value is shared by all instances. It is set in onStart and
     * cleared in onStop.
     */
    public static boolean isShowing;
    private int rewardType;
    private ImageView logoView;
    private TextView tipsView;
    private ProgressBar progressBar;
    private RxTimerUtils countdownTimer;
    private Activity activity;

    public AdLoadingDialog(Activity context, int rewardType) {
        super(context, 0);
        this.activity = context;
        this.rewardType = rewardType;
        // initView also starts the countdown, so the 5 s timer begins when the dialog is
        // constructed, not when it is shown.
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowGravity(Gravity.CENTER, 0.85f);
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.wz_dialog_ad_loading, null);
        setContentView(contentView);
        logoView = contentView.findViewById(R.id.iv_loading_logo);
        tipsView = contentView.findViewById(R.id.tv_loading_tips);
        progressBar = contentView.findViewById(R.id.progress_bar);

        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        startCountdown();
    }

    /**
     * 5s 倒计时
     */
    private void startCountdown() {
        // A running countdown is cancelled before the timer is reused, and a timer is created on
        // the first call only.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        } else {
            countdownTimer = RxTimerUtils.get();
        }
        countdownTimer.countdown(5000, 50, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long remainTime) {
                if (progressBar != null && progressBar.isAttachedToWindow()) {
                    // For example, remainTime 2000 gives (5000 - 2000) / 5000.0 * 100 = 60.
                    // Multiplying by 1.0 forces floating-point division, since long division would
                    // truncate 3000 / 5000 to 0.
                    progressBar.setProgress((int) (((5000 - remainTime) / (5000 * 1.0)) * 100));
                }
            }

            @Override
            public void onComplete() {
                // The attachment check skips dismiss once the bar is no longer in a window.
                if (progressBar != null && progressBar.isAttachedToWindow()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * When rewardType is 1, the reward-video icon and text are shown. Any other value shows the
     * voice-video icon and the condition-based text.
     */
    protected void updateTips() {
        //type 1-视频
        if (rewardType == 1) {
            logoView.setImageResource(R.drawable.wz_ic_loading_reward_video);
            tipsView.setText("看完视频后奖励自动到账");
        } else {
            logoView.setImageResource(R.drawable.wz_ic_loading_voice_video);
            tipsView.setText("达成条件后奖励自动到账");
        }
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);

            // Only an exact 100 dismisses the dialog. A larger value still sets the bar but leaves
            // the dialog open.
            if (progress == 100) {
                dismiss();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }
}
