/*
 * Shows a centered, non-cancelable two-button dialog with a title, text, an optional icon and an
 * optional contact-service line, plus a banner ad in its own container. The constructor only
 * stores the texts and flags. initViews, an AdDialog hook, pushes them into the views, starts the
 * banner and registers a countdown listener that hides the buttons while the count is positive.
 * bindListeners wires the left and right buttons to TwoBtnCallback and the close area to
 * DismissCallback, and each of these clicks ends in dismiss(). A callback that was never set is
 * skipped, and the dialog still closes.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class CommonTwoBtnDialog extends AdDialog {
    private String title;
    private String content;
    private String leftBtnName;
    private String rightBtnName;
    private TwoBtnCallback callback;
    private FrameLayout adContainer;
    private Activity activity;
    private TextView titleView;
    private TextView contentView;
    private int showService;
    private MultipleTextView serviceText;
    private TextView rightButton;
    private TextView leftButton;
    private int iconResId;
    private ImageView iconView;
    private DismissCallback dismissCallback;
    private LinearLayout buttonLayout;
    private MultipleTextView countDownText;

    /**
     * Only stores the arguments for initViews: a showService of 1 shows the contact-service line
     * and any other value hides it, while a resourceId of 0 hides the icon.
     */
    public CommonTwoBtnDialog(Activity context, String title, String content, int showService, String leftBtnName, String rightBtnName, int resourceId) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78f);
        this.activity = context;
        this.title = title;
        this.content = content;
        this.leftBtnName = leftBtnName;
        this.rightBtnName = rightBtnName;
        this.showService = showService;
        iconResId = resourceId;
    }

    @Override
         protected int getLayoutId() {
        return R.layout.dialog_two_btn_layout;
    }

    @Override
    protected void initViews() {
        contentView = findViewById(R.id.tv_content);
        adContainer = findViewById(R.id.fl_ad_container); // 广告容器
        titleView = findViewById(R.id.tv_tittle);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        titleView.setText(title);
        contentView.setText(content);
        leftButton.setText(leftBtnName);
        rightButton.setText(rightBtnName);
        buttonLayout = findViewById(R.id.ll_btn);
        serviceText = findViewById(R.id.mtv_contact_service);
        iconView = findViewById(R.id.iv_dialog_icon);
        countDownText=findViewById(R.id.mtv_btn_count_down);
        if (showService == 1) {
            serviceText.setVisibility(View.VISIBLE);
        } else {
            serviceText.setVisibility(View.GONE);
        }

        // The banner is placed in adContainer, using the pop-top ad location read from the global
        // ContentConfig bean.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        // The base class reports the remaining countdown. Any value above zero disables and hides
        // both buttons and shows the number instead, so 3 shows "3". A value of 0 or below enables
        // and shows the buttons again and hides the number, so the user cannot choose until the
        // count ends.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long countDownTimer) {
                LogUtil.debug5("弹窗广告倒计时是否结束："+countDownTimer);
                if(countDownTimer<=0){
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                    buttonLayout.setVisibility(View.VISIBLE);
                    countDownText.setVisibility(View.GONE);
                }else{
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    buttonLayout.setVisibility(View.GONE);
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(countDownTimer+"");
                }

            }
        });

        // A resource id of 0 means no icon, so the view is removed from the layout rather than
        // left empty.
        if (iconResId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResId);
        }

    }

    @Override
    protected void bindListeners() {
        leftButton.setOnClickListener(view -> onLeftClick(view));
        rightButton.setOnClickListener(view -> onRightClick(view));
        // closeLayout comes from AdDialog. It reports through DismissCallback rather than
        // TwoBtnCallback, so a close can be told apart from either button.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (dismissCallback != null) {
                    dismissCallback.onConfirm();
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

    @Override
    protected boolean isAnimationEnabled() {
        return true;
    }

    /**
     * The left button maps to onCancel. The fast double-click guard drops a repeated tap, so the
     * callback does not fire twice before the dialog closes.
     */
    private void onLeftClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) return;
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    /**
     * The right button maps to onConfirm, with the same double-click guard and dismissal as the
     * left button.
     */
    private void onRightClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) return;
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    public void setTwoBtnCallback(TwoBtnCallback onTwobtnCallback) {
        this.callback = onTwobtnCallback;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Has a single method, which is called only when the close area is tapped.
     */
    public interface DismissCallback {
        void onConfirm();
    }

    public interface TwoBtnCallback {
        void onConfirm();

        void onCancel();
    }
}
