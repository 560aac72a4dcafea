/*
 * Shows a two-button signing notice whose title, content and button labels come from the
 * constructor, with an info-flow ad loaded into a container. initViews applies the stored texts,
 * registers a countdown callback that enables both buttons once the count reaches zero, and then
 * asks AdShowHelper to show the ad. Clicks report to the optional SigningDialogListener and then
 * dismiss the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 签署通知【两个按钮】
 */
public class FddSigningDialog extends AdDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private MultipleTextView tvBtn;
    private TextView tvTips;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView ivIcon;

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private Activity activity;
    private SigningDialogListener listener;
    private FrameLayout adContainer;

    /**
     * The strings are only kept here and are written to the views in initViews, so changing these
     * fields after the views are built has no effect on the shown text.
     */
    public FddSigningDialog(Activity activity, String title, String content, String leftText, String rightText) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fdd_signing_layout;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_tittle);
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_btn);
        tvTips = findViewById(R.id.tv_tips);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        ivIcon = findViewById(R.id.iv_dialog_icon);
        tvTitle.setText(title);
        tvContent.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        adContainer = findViewById(R.id.fl_ad_container);
        // Only a tick at zero or below changes the buttons; positive ticks just log. For example,
        // tick 2 logs only, and tick 0 enables both buttons, leaving them in whatever state the
        // layout gave them until then.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long secondsUntilFinished) {
                SdkLog.d("弹窗广告倒计时是否结束：" + secondsUntilFinished);
                if (secondsUntilFinished <= 0) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                }
            }
        });
        // The ad location is read through ContentConfig.mBaseFinalBean, so that bean and its ad
        // location must already be loaded when the views are built.
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void initListeners() {
        leftButton.setOnClickListener(this::onCancelClick);
        rightButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Left button, cancel path: a fast repeat tap is ignored, a missing listener skips the
     * callback, and the dialog dismisses either way.
     */
    private void onCancelClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Right button, confirm path: it follows the same rules as cancel, but calls onConfirm before
     * dismissing.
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

    public void setListener(SigningDialogListener listener) {
        this.listener = listener;
    }

    public interface SigningDialogListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }
}
