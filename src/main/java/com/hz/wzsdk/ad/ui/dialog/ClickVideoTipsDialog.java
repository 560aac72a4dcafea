/*
 * Shows a tips dialog whose again button plays another reward ad through ReaderState.showRewardAd
 * with the tag click_video_again, and reports the outcome to a ClickVideoListener. A finished
 * reward passes its duration to onPlayFinished and a reward failure passes 0. A frequency-filtered
 * play failure passes its time to onPlayFailed. Completing the ad dismisses the dialog, and every
 * dismiss also calls onDismiss. Layout, view lookup and click binding go through the AdDialog
 * hooks getLayoutId, initView and bindEvents.
 */
package com.hz.wzsdk.ad.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.ReaderState;
import com.hz.wzsdk.ad.R;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

//播放视频提示弹窗
public class ClickVideoTipsDialog extends AdDialog {

    TextView againView;
    ClickVideoListener listener;

    public ClickVideoTipsDialog(Activity context, ClickVideoListener listener) {
        super(context, 3000L);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravity(Gravity.CENTER, 0.85f);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the listener hears onDismiss. This happens on every
        // dismiss path, including the one after onAdComplete.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void showAgainVideo() {
        // The activity comes from activityRef in AdDialog. The empty callbacks below ignore shown,
        // clicked, closed, error and skipped events.
        ReaderState.showRewardAd(activityRef.get(), "click_video_again", new RewardVideoListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdComplete(AdInfo2 adInfo) {
                // Completing the ad closes the dialog, and the overridden dismiss then notifies
                // listener.onDismiss.
                dismiss();
            }

            @Override
            public void onAdError(AdError2 error) {

            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onRewardFinished(long duration) {
                if (listener != null) {
                    listener.onPlayFinished(duration);
                }
            }

            @Override
            public void onRewardFailed(AdError2 error) {
                if (listener != null) {
                    // A reward failure is reported as a finished play with duration 0 rather than
                    // through onPlayFailed.
                    listener.onPlayFinished(0);

                }
            }

            @Override
            public void onPlayFailed(long frequencyFilteredTime) {
                // Only this path reaches onPlayFailed. It forwards the frequency-filtered time
                // unchanged.
                if (listener != null) {
                    listener.onPlayFailed(frequencyFilteredTime);
                }
            }
        });
    }

    @Override
    protected void initView() {
        againView = findViewById(R.id.tv_again);
    }

    @Override
    protected void bindEvents() {
        // This relies on initView having set againView first. If it had not, this call would throw
        // a NullPointerException.
        againView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //继续播放视频
                showAgainVideo();
            }
        });
    }

    /**
     * Callers receive play results and the dialog's dismissal through this interface. The listener
     * may be null, and every call site checks for that.
     */
    public interface ClickVideoListener {
        void onPlayFinished(long duration);

        void onPlayFailed(long frequencyFilteredTime);

        void onDismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_click_video_tips;
    }

    @Override
    protected boolean isFullScreenLayout() {
        return false;
    }

    @Override
    protected boolean isFloating() {
        return true;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }
}
