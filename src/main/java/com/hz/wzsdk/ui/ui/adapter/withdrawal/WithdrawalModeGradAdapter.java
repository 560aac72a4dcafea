/*
 * Fills one grid cell of the withdrawal amount choices from a WithdrawalModeBean, using the layout
 * handed to the base adapter in the constructor. The cell's colours and background follow the
 * item's select flag, so changing the chosen option means updating the beans and rebinding.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.ui.R;

public class WithdrawalModeGradAdapter extends CustomGradViewAdapter<WithdrawalConfigBean.WithdrawalModeBean> {

    @Override
    protected void bindView(View convertView, WithdrawalConfigBean.WithdrawalModeBean item, int position) {

        TextView tvRemark = convertView.findViewById(R.id.tv_remark);
        MultipleTextView mtvAmount = convertView.findViewById(R.id.mtv_amount);
        TextView tvCtvDesc = convertView.findViewById(R.id.ctv_desc);

        tvCtvDesc.setText(item.getDesc());
        // The amount goes through String.valueOf, so it shows exactly as the bean's value prints,
        // with no added formatting.
        mtvAmount.setContentText(String.valueOf(item.getAmount()));
        // TextUtils.isEmpty treats null and "" alike, so a missing remark hides the label. The
        // visible branch shows it again on a reused cell.
        if (TextUtils.isEmpty(item.getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getRemark());
        }

        // Both branches set the text colours and the background, because convertView may be reused
        // from a cell that had the other state.
        if (item.isSelect()) {
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.white));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.white));
            convertView.setBackground(ResUtils.getDrawable(R.drawable.ic_withdrawal_check_big));
        } else {
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_b74f11));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_b74f11));
            convertView.setBackground(ResUtils.getDrawable(R.drawable.ic_withdrawal_uncheck_big));
        }
    }

    public WithdrawalModeGradAdapter(Context context) {
        super(context, R.layout.layout_withdrawal_grade_item);
    }
}
