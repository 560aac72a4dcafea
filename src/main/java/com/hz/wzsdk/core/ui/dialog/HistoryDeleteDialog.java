/*
 * Shows a centered confirmation dialog with a banner ad and two buttons that are disabled and
 * hidden while a countdown runs. After the countdown it reports the user's choice through a
 * TwoButtonCallback and dismisses. The constructor fixes window placement and cancel flags,
 * initViews looks up the views, registers the countdown handler and requests the banner, and
 * setListeners wires the buttons. setCallback may be called at any point before a click; with no
 * callback a click only dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class HistoryDeleteDialog extends AdDialog {
    /**
     * Null until setCallback is called; both click handlers check for null before notifying.
     */
    private TwoButtonCallback callback;

    private FrameLayout adContainer;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout buttonLayout;
    private MultipleTextView countDownView;
    private Activity activity;

    public HistoryDeleteDialog(Activity context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Centers the window and passes the 0.78 ratio to the base class's window setup.
        setWindowParams(Gravity.CENTER, 0.78f);
        // Kept so the banner request in initViews receives the Activity rather than the dialog.
        activity = context;
    }

    /**
     * 左按钮
     *
     * @param view
     */
    private void onLeftClick(View view) {
        // Returns early when ClickUtils flags a fast repeat tap, so onCancel and dismiss run at
        // most once per accepted tap.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (callback != null) {
            // The callback runs before dismiss, so it is notified while the dialog is still
            // showing.
            callback.onCancel();
        }
        dismiss();
    }

    /**
     * 右按钮
     *
     * @param view
     */
    private void onRightClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_history;
    }

    @Override
    protected boolean isAutoDismiss() {
        return true;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected void initViews() {
        adContainer = findViewById(R.id.fl_ad_container);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        buttonLayout = findViewById(R.id.ll_btn);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        // Example: timer 5 disables both buttons, hides the button row and shows "5" in the
        // countdown view. Any value at or below zero, including negatives, enables the buttons
        // again and swaps the row back in.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + timer);
                if (timer <= 0) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                    buttonLayout.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.GONE);
                } else {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    buttonLayout.setVisibility(View.GONE);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(timer + "");
                }
            }
        });

        // Fills adContainer with a banner at the ad location read from the global ContentConfig
        // bean; that bean and its ad location must be non-null here.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void setListeners() {
        // Routed through the handlers that filter repeat taps.
        leftButton.setOnClickListener(view -> onLeftClick(view));
        rightButton.setOnClickListener(view -> onRightClick(view));
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isShowAd() {
        return true;
    }

    /**
     * 设置监听
     *
     * @param onTwobtnCallback
     */
    public void setCallback(TwoButtonCallback onTwobtnCallback) {
        callback = onTwobtnCallback;
    }

    public interface TwoButtonCallback {
        void onCancel();

        void onConfirm();
    }
}
