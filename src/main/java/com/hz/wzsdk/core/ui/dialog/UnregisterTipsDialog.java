/*
 * Shows a non-cancellable, centered notice telling the user that an account cancellation for the
 * phone number is under review or already done, chosen by tipType, and registers no click
 * handlers.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

public class UnregisterTipsDialog extends AdDialog{
    /**
     * Only the value 1 selects the under-review variant; every other value, including 0 and
     * negatives, shows the cancelled variant.
     */
    private int tipType;
    private ImageView iconView;
    private TextView titleView;
    private TextView tipsView;
    public UnregisterTipsDialog(Activity context, int tipType) {
        super(context, 0L);
        this.tipType =  tipType;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister_tips;
    }

    @Override
    protected boolean isAdRequired() {
        return true;
    }

    @Override
    protected boolean isAdShown() {
        return true;
    }

    @Override
    protected void initView() {
        // The texts below are fixed strings set in code rather than read from resources.
        iconView = findViewById(R.id.iv_tips);
        titleView = findViewById(R.id.tv_tips_title);
        tipsView = findViewById(R.id.tv_tips);

        // 1: 注销审核中，其他: 已注销
        if (tipType == 1) {
            iconView.setImageResource(R.drawable.ic_tips_org);
            titleView.setText("审核中");
            tipsView.setText("注销正在审核中，请更换手机号登录");
        } else {
            iconView.setImageResource(R.drawable.ic_success_green);
            titleView.setText("已注销");
            tipsView.setText("该手机号已注销，请更换手机号登录");

        }
    }

    @Override
    protected boolean isDismissOnBack() {
        return true;
    }

    /**
     * Left empty, so none of this dialog's views react to clicks.
     */
    @Override
    protected void initListener() {

    }
}
