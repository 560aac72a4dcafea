/*
 * Fills each invite reward row with a title, a description and a signed amount from
 * InviteConfigBean.NewUserBean items, using the plain RVAdapter base, which needs no Activity.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public class InviteAdapter extends RVAdapter<InviteConfigBean.NewUserBean> {
    public InviteAdapter() {
        super(R.layout.fragment_invite_new_item);
    }

    /**
     * The lint suppression covers the amount text built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteConfigBean.NewUserBean item, int position) {
        // Views are found through holder.itemView.findViewById on each bind, not through the
        // holder's getView lookup.
        TextView title = holder.itemView.findViewById(R.id.tv_invite_new_item_title);
        TextView description = holder.itemView.findViewById(R.id.tv_invite_new_item_desc);
        MultipleTextView price = holder.itemView.findViewById(R.id.tv_invite_new_item_price);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        // The amount goes through the shared formatAmount helper, and a literal "+" is put in
        // front of it.
        price.setContentText("+" + PriceFormatter.formatAmount(item.getAmount()));
    }
}
