/*
 * Shows a centred notice that back and outside taps do not close, whose text and action button
 * depend on type. "simCard" shows the SIM tip with a retry button, and any other value shows the
 * developer tip with a go-to-close button. The quit, action and contact views are enabled from the
 * countdown callback once the remaining time reaches zero or less. Contact opens customer service,
 * quit finishes all tracked activities and exits the process, and the action button only forwards
 * to OnActionListener, leaving the dialog open.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class DevEnableOrNosimDialog extends AdDialog {
    private MultipleTextView contactServiceView;
    private TextView quitView;
    private TextView actionView;
    private LinearLayout buttonLayout;
    private TextView devTipsView;
    private TextView simTipsView;
    private TextView titleView;
    /**
     * Compared only with "simCard"; null or any other value selects the developer-tip layout.
     */
    private String type;
    private Activity activity;
    private OnActionListener actionListener;

    public DevEnableOrNosimDialog(Activity context, String type, OnActionListener onAction) {
        super(context);
        this.activity = context;
        this.actionListener = onAction;
        this.type = type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Centred at a width factor of 0.78, unlike the bottom-anchored date pickers.
        setFull(Gravity.CENTER, 0.78D);
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_tittle);
        devTipsView = findViewById(R.id.tv_dev_tips);
        simTipsView = findViewById(R.id.tv_sim_tips);
        contactServiceView = findViewById(R.id.mtv_contact_service);
        quitView = findViewById(R.id.tv_quit);
        actionView = findViewById(R.id.tv_goto_close);
        buttonLayout = findViewById(R.id.ll_btn);
        // Each branch sets both tip views explicitly, so exactly one tip is visible whichever type
        // is given.
        if ("simCard".equals(type)) {
            actionView.setText("重试");
            devTipsView.setVisibility(View.GONE);
            simTipsView.setVisibility(View.VISIBLE);
        } else {
            actionView.setText("前往关闭");
            devTipsView.setVisibility(View.VISIBLE);
            simTipsView.setVisibility(View.GONE);
        }
        // 倒计时结束后才允许点击按钮
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long millisUntilFinished) {
                // Only a tick of zero or below enables the views; earlier ticks change nothing,
                // and nothing here disables them again.
                if(millisUntilFinished<=0){
                    quitView.setEnabled(true);
                    actionView.setEnabled(true);
                    contactServiceView.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected boolean isAutoDismiss() {
        return false;
    }

    @Override
    protected void initListeners() {
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens customer service without closing the dialog, so the user returns to it
                // afterwards.
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        quitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // All activities are finished first, then System.exit(0) ends the process with
                // status 0.
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // There is no dismiss here, so the caller decides whether to close the dialog,
                // retry or leave it showing.
                if (actionListener != null)
                    actionListener.onAction();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dev_simcard;
    }

    public interface OnActionListener {
        void onAction();
    }
}
