/*
 * Non-cancellable dialog that fills in the current user's amount, gold and exchange rule from
 * UserInfoManager and offers one button that only closes it. The user info is read once, when
 * initViews runs, so later changes are not reflected while the dialog is open.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * desc   : 提现时余额不足弹窗
 */
public class WithdrawalPoorDialog extends AdDialog {

    private MultipleTextView amountView;
    private MultipleTextView goldView;
    private TextView descView;

    private TextView earnMoreButton;

    public WithdrawalPoorDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER,0.85);
    }


    @Override
    protected boolean isCloseOnBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdrawal_poor;
    }

    @Override
    protected boolean isWrapContent() {
        return true;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected void initViews() {
        amountView = findViewById(R.id.mtv_withdrawal_poor_amount);
        goldView = findViewById(R.id.mtv_withdrawal_poor_gold);
        descView = findViewById(R.id.tv_withdrawal_poor_desc);
        earnMoreButton = findViewById(R.id.btn_withdrawal_poor_earn_more);

        MineInfo info = UserInfoManager.getInstance().getUserInfo();

        // Without user info, the three views keep whatever text the layout defines. The
        // description resource is used as a format pattern, and the exchange rule fills its
        // placeholder.
        if (info != null) {
            amountView.setContentText(info.getShowAmount());
            goldView.setContentText(info.getShowGold());
            descView.setText(String.format(ResUtils.getString(R.string.hzwz_text_withdrawal_poor_desc), info.getExchangeRule()));
        }

    }


    @Override
    protected void bindListeners() {
        earnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The earn-more button only closes the dialog; it starts no navigation itself.
                dismiss();
            }
        });
    }


}
