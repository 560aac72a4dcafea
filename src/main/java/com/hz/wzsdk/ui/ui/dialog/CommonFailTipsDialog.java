/*
 * Shows a tip dialog that cannot be cancelled, with an optional title, a message, an action button
 * and an info-flow ad. initViews fills the text and hides the title when it is empty. It then
 * loads the ad into its container and installs a countdown listener that shows the remaining
 * seconds beside the button until they reach zero. The action text and the inherited close image
 * both dismiss the dialog and then call the ConfirmListener set through setCallback, so closing
 * counts as confirming.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class CommonFailTipsDialog extends AdDialog {

    private Activity activity;

    private String title;
    private String tips;
    private String buttonText;

    private TextView titleView;
    private TextView tipsView;
    private MultipleTextView actionText;
    private FrameLayout adContainer;

    private ConfirmListener callback;

    public CommonFailTipsDialog(Activity activity, String title, String tips, String buttonText) {
        super(activity);

        this.activity = activity;
        this.title = title;
        this.tips = tips;
        this.buttonText = buttonText;

        // Back presses and outside touches are ignored, so the dialog only closes through the
        // action text or the close image.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setSizeParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        actionText = findViewById(R.id.tv_get);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        tipsView.setText(tips);
        actionText.setContentText(buttonText + "");
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // dismiss runs before onConfirm, and a null callback still lets the dialog close.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        // closeImage comes from the base dialog; it mirrors the action button, so the user cannot
        // leave without triggering onConfirm when a callback is set.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        adContainer = findViewById(R.id.fl_ad_container);

        // The ad slot is the pop-top location from the global config, so
        // ContentConfig.mBaseFinalBean must already be populated when the dialog initializes its
        // views.
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long time) {
                SdkLog.d("弹窗广告倒计时是否结束：" + time);
                // Each tick re-applies the whole button state: an empty buttonText hides the
                // button; otherwise a positive time appends e.g. " ( 3 )" to the label, and at
                // zero or below the suffix is cleared and the button is enabled.
                if (TextUtils.isEmpty(buttonText)) {
                    actionText.setVisibility(View.GONE);
                } else {
                    actionText.setContentText(buttonText);
                    if (time <= 0) {
                        actionText.setEnabled(true);
                        actionText.setSuffixText("");
                    } else {
                        actionText.setSuffixText(" ( " + time + " )");
                    }
                }
            }
        });
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowAd() {
        return true;
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isShowClose() {
        return true;
    }

    @Override
    protected void onAfterShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_fail_tips;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
