/*
 * Fills each row of an ad-capable list with one transaction record: an icon, app name, time
 * converted from milliseconds, title, and an amount whose sign and colour come from the fund type.
 * The currency type decides whether the amount area shows a gold count or a yuan sum, and the sum
 * drops its decimals when it is whole.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;

/**
 * 交易明细
 *
 */
public class AssetsRecordDetailsAdapter extends AdRVAdapter<AmountDetailListBean.AmountDetailBean> {

    @Override
    protected void convert(RVAdapter.ViewHolder holder, AmountDetailListBean.AmountDetailBean item, int position) {
        ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.ctv_name);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
        MultipleTextView mtvAmount = (MultipleTextView) holder.itemView.findViewById(R.id.mtv_amount);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.ctv_title);
        GlideUtils.with(mContext, item.getIconPath(), ivIcon, (int) ResUtils.getDimens(R.dimen.dp_10));
        tvName.setText(item.getAppName());
        tvTime.setText(DateUtils.millis2String(item.getCreateTime()));
        tvTitle.setText(item.getTitle());
        // Only fund type 1 counts as incoming and gets "+". All other codes are treated as
        // outgoing with "-", and all three parts of the amount view take the same colour.
        if (item.getFundType() == 1) {
            mtvAmount.setPrefixText("+");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_f05512));
        } else {
            mtvAmount.setPrefixText("-");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_80ab3a));
        }
        // For currency type 1 the content is the gold value via String.valueOf, with the gold
        // suffix. Every other currency type shows the money amount in yuan.
        if (item.getCurrencyType() == 1) {
            mtvAmount.setContentText(String.valueOf(item.getGold()));
            mtvAmount.setSuffixText(getContext().getString(R.string.hzwz_text_gold));
        } else {
            mtvAmount.setSuffixText(getContext().getString(R.string.hzwz_text_yuan));
            // The difference between the rounded long and the double is zero only for whole
            // amounts. So 8.0 prints "8", while 8.3 prints "8.30" and 0.005 is formatted to two
            // places.
            if (Math.round(item.getAmount()) - item.getAmount() == 0) {
                mtvAmount.setContentText(String.format("%.0f", item.getAmount()));
            } else {
                mtvAmount.setContentText(String.format("%.2f", item.getAmount()));
            }
        }
    }

    public AssetsRecordDetailsAdapter(Activity activity) {
        super(activity, R.layout.layout_assets_details_item);
    }
}
