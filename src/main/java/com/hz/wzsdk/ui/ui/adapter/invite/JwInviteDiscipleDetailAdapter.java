/*
 * Lists a disciple's tasks as detail rows, with the task name as the title, the task time as the
 * content line, and the reward amount.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;

public class JwInviteDiscipleDetailAdapter extends AdRVAdapter<InviteApprentTaskBean.ApprentTaskItem> {

    public JwInviteDiscipleDetailAdapter(Activity activity) {
        super(activity, R.layout.item_invite_my_disciple_detail);
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteApprentTaskBean.ApprentTaskItem item, int position) {
        // Views are looked up on each bind and kept in fields, which therefore refer only to the
        // last bound row.
        tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvContent = (TextView) holder.getView(R.id.tv_content);
        tvInviteNewItemPrice = (MultipleTextView) holder.getView(R.id.tv_invite_new_item_price);
        tvTitle.setText(item.getName());

        // The amount is shown through String.valueOf, with no shared formatter and no 元 suffix.
        // Unlike InviteApprentTaskAdapter, no status label is added to the name.
        tvInviteNewItemPrice.setContentText(String.valueOf(item.getRewardAmount()));

        tvContent.setText(item.getTime());
    }

    private MultipleTextView tvInviteNewItemPrice;

    private TextView tvTitle, tvContent;

}
