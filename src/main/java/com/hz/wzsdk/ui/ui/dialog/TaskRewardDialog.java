/*
 * Shows a task reward dialog with a caller-supplied title, icon and reward text, a banner ad, a
 * withdrawal hint and a claim button gated by a countdown. initView first fills the static parts,
 * then requests the user's info through DataApi and sets the hint from the callback. Finally it
 * registers a countdown listener that keeps the claim button disabled until the count reaches
 * zero. Clicking the enabled button only dismisses the dialog. The base class receives true for
 * the back-cancel, closeable, auto-dismiss and full-screen flags.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.R;

public class TaskRewardDialog extends AdDialog {

    private Activity activity;
    private FrameLayout adContainer;
    private MultipleTextView amountView;
    private TextView amountTipsView;
    private TextView titleText;
    private ImageView iconView;
    private MultipleTextView getButton;
    private MultipleTextView countDownView;

    /**
     * Reward text shown in the amount view exactly as passed in.
     */
    private String contentText;
    private String title;
    /**
     * Must name a drawable resource, because it goes straight to ImageView.setImageResource.
     */
    private int iconRes;

    public TaskRewardDialog(Activity context, String contentText, String title, int iconRes) {
        super(context);
        activity = context;
        this.contentText = contentText;
        this.title = title;
        this.iconRes = iconRes;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initView() {
        adContainer = findViewById(R.id.fl_ad_container);
        // The banner request starts before the remaining views are bound.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        titleText = findViewById(R.id.tv_title);
        amountTipsView = findViewById(R.id.tv_amount_tips);
        getButton = findViewById(R.id.tv_get);
        amountView = findViewById(R.id.mtv_amount);
        amountView.setContentText(contentText);
        countDownView = findViewById(R.id.mtv_btn_count_down);

        // This id is taken from the core module's R class, not this module's, so the inflated
        // layout must contain a view with that core id.
        iconView = findViewById(com.hz.wzsdk.core.R.id.iv_dialog_icon);
        iconView.setImageResource(iconRes);

        titleText.setText(title);
        // The hint's visibility is decided only inside this callback, so until it reports back,
        // the hint keeps whatever state the layout gives it. Every path that does not end in a
        // non-empty message hides the hint. Only the failure path also shows a toast.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String error) {
                ToastUtils.toast(error);
                // INVISIBLE rather than GONE keeps the hint's space, so the dialog layout does not
                // shift when the hint is missing.
                amountTipsView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onUserInfo(MineInfo bean) {
                // A null bean is handled like a failure but without a toast.
                if (null != bean) {
                    // Same formatter call as the upgrade dialog, but fed with the balance from
                    // this fresh request rather than the user held by UserInfoManager. An empty or
                    // null result hides the hint.
                    String amountContent = PriceFormatter.buildWithdrawalMessage(0, bean.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfig(), 2);
                    if (TextUtils.isEmpty(amountContent)) {
                        amountTipsView.setVisibility(View.INVISIBLE);
                    } else {
                        amountTipsView.setVisibility(View.VISIBLE);
                        amountTipsView.setText(Html.fromHtml(amountContent));
                    }
                } else {
                    amountTipsView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Worked ticks: second = 10 disables the button, shows " ( 10 )" after its text and sets
        // the badge to "10". At second = 0 the button is enabled, the suffix is cleared and the
        // badge is removed with GONE.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + second);
                if (second <= 0) {
                    getButton.setEnabled(true);
                    getButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                } else {
                    getButton.setEnabled(false);
                    getButton.setSuffixText(" ( " + second + " )");
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText("" + second);
                }
            }
        });
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isCloseable() {
        return true;
    }

    @Override
    protected boolean isAutoDismiss() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initListeners() {
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming only closes the dialog. No reward callback or listener is invoked here.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_reward;
    }
}
