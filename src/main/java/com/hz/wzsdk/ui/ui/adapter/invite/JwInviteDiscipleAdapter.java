/*
 * Shows the user's disciples, one row each with avatar, name, member ID and total reward. The
 * reward and the arrow beside it appear only when the total is above zero, so a disciple with no
 * earnings shows neither.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

/**
 * 我的徒弟
 * */
public class JwInviteDiscipleAdapter extends AdRVAdapter<InviteRecordListBean.InviteRecordListItemBean> {

    public JwInviteDiscipleAdapter(Activity activity) {
        super(activity, R.layout.item_invite_my_disciple);
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteRecordListBean.InviteRecordListItemBean item, int position) {
        // Each bind stores the looked-up views in fields, which refer to the row bound last.
        // Because rows are recycled, the branch below must set the visibility of both views in
        // each case.
        rivAvatar = (RoundImageView) holder.getView(R.id.riv_avatar);
        tvUsername = (TextView) holder.getView(R.id.tv_username);
        tvMemberId = (TextView) holder.getView(R.id.tv_member_id);
        mtvReward = (MultipleTextView) holder.getView(R.id.mtv_reward);
        ivRight = (ImageView) holder.getView(R.id.iv_right);

        GlideUtils.with(getContext(), item.getAvatarUrl(), rivAvatar, -1, R.drawable.ic_setting_avatar);
        tvUsername.setText(item.getName());
        // The ID is added after a label with a full-width colon. A null ID would appear as the
        // text "null".
        tvMemberId.setText("会员ID：" + item.getMemberId());
        if (item.getTotalReward() > 0) {
            mtvReward.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            // The total is printed with String.valueOf, not the shared PriceFormatter.
            mtvReward.setContentText(String.valueOf(item.getTotalReward()));
        }else{
            mtvReward.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
    }

    private ImageView ivRight;

    private RoundImageView rivAvatar;

    private MultipleTextView mtvReward;

    private TextView tvUsername, tvMemberId;
}
