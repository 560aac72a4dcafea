/*
 * Binds reward records earned from disciples. Each row shows an avatar, user name, ID, reward
 * description, time, a unit label and the signed reward amount. It extends AdRVAdapter, so it is
 * built with the hosting Activity, and it loads avatars through GlideUtils with ic_setting_avatar
 * passed alongside the URL.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;

/**
 * 徒弟收益Adapter
 */

public class InviteApprentPriceAdapter extends AdRVAdapter<InviteRecordPriceListBean.InviteRewardRecordBean> {
    public InviteApprentPriceAdapter(Activity activity) {
        super(activity, R.layout.fragment_invite_apprent_price_item);
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteRecordPriceListBean.InviteRewardRecordBean item, int position) {
        // The local names do not match what the views show: price holds the unit label, type holds
        // the reward description, and priceTag holds the amount.
        ImageView avatarView = (ImageView) holder.getView(R.id.iv_invite_apprent_price_item_icon);
        TextView price = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_pricetype);
        TextView type = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_detail);
        TextView user = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_user);
        TextView userId = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_userid);
        TextView time = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_time);
        TextView priceTag = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_price);
        // Currency type 1 labels the amount 金币. Every other value, including 0 or an unknown code,
        // falls back to 元.
        if (item.getCurrencyType() == 1) {
            price.setText("金币");
        } else {
            price.setText("元");
        }
        time.setText(item.getRewardTime());
        user.setText(item.getUserName());
        // The record's getId value fills the user-ID view.
        userId.setText(item.getId());
        type.setText(item.getRewardDesc());
        // The reward uses the shared formatAmount helper and always carries a leading "+".
        priceTag.setText("+" + PriceFormatter.formatAmount(item.getRewardNum()));
        GlideUtils.with(getContext(), item.getAvatarUrl(), avatarView, -1, R.drawable.ic_setting_avatar);
    }
}
