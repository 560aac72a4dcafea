/*
 * Binds InviteConfigBean.NewUserBean items into the disciple-detail row layout, showing the title,
 * description and formatted amount.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public class JwInviteAdapter extends RVAdapter<InviteConfigBean.NewUserBean> {
    public JwInviteAdapter() {
        super(R.layout.item_invite_my_disciple_detail);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteConfigBean.NewUserBean item, int position) {
        // The title and description go into tv_title and tv_content of
        // item_invite_my_disciple_detail, the same layout JwInviteDiscipleDetailAdapter binds task
        // items into.
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        TextView description = holder.itemView.findViewById(R.id.tv_content);

        MultipleTextView price = holder.itemView.findViewById(R.id.tv_invite_new_item_price);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        // Unlike InviteAdapter, no "+" goes in front here; the amount is only formatted.
        price.setContentText(PriceFormatter.formatAmount(item.getAmount()));
    }
}
