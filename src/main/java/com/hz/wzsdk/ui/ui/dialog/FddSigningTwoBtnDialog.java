/*
 * Shows a two-button signing notice with caller-supplied title, content and labels, plus an
 * info-flow ad in its container. initViews applies the texts, requests the ad, and registers a
 * countdown callback that enables both buttons once the count reaches zero. Button taps go to the
 * optional SigningTwoBtnListener and then dismiss the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 签署通知【两个按钮】
 */
public class FddSigningTwoBtnDialog extends AdDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView leftButton;
    private TextView rightButton;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private Activity activity;
    private SigningTwoBtnListener listener;
    private FrameLayout adContainer;
    private int extraFlag;
    private int extraType;

    /**
     * The title argument is stored as title and applied to tv_tittle in initViews, together with
     * the other texts.
     */
    public FddSigningTwoBtnDialog(Activity activity, String tittle, String content, String leftText, String rightText) {
        super(activity);
        // Back-cancel and outside touches are both off, so the dialog is closed by the two
        // buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setWindowParams(Gravity.CENTER, 0.78f);
        this.activity = activity;
        this.title = tittle;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fdd_signing_two_btn_layout;
    }

    @Override
    protected void initViews() {
        tvContent = findViewById(R.id.tv_content);
        adContainer = findViewById(R.id.fl_ad_container);
        tvTitle = findViewById(R.id.tv_tittle);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        tvTitle.setText(title);
        tvContent.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        // The ad location comes from ContentConfig.mBaseFinalBean, which must already be loaded
        // when the views are built.
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long secondsUntilFinished) {
                SdkLog.d("弹窗广告倒计时是否结束：" + secondsUntilFinished);
                // Positive ticks only log. At zero or below, both buttons are enabled; for
                // example, ticks 2, 1 and 0 give two log lines and then enabled buttons.
                if (secondsUntilFinished <= 0) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        leftButton.setOnClickListener(this::onCancelClick);
        rightButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Cancel path: a fast repeat tap returns early, a null listener skips onCancel, and the dialog
     * dismisses in every other case.
     */
    private void onCancelClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Confirm path: it follows the same rules as cancel, calling onConfirm before dismissing.
     */
    private void onConfirmClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isCloseVisible() {
        return false;
    }

    /**
     * The field is read at click time, so the last listener set is the one called.
     */
    public void setListener(SigningTwoBtnListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }

    public interface SigningTwoBtnListener{
        void onConfirm();
        void onCancel();
    }
}
