/*
 * Binds one fission income record per row of a recycler list, in one of two labelled layouts
 * chosen by the type given at construction. The time and reward amount are filled the same way for
 * every row. The two content rows change meaning with the type, and the third content row and its
 * divider are always hidden.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

public class JwFissionsIncomePromotionAdapter extends AdRVAdapter<MultiFissionIncomeDetailNewBean.ListBean> {
    private Activity activity;
    /**
     * The type is fixed for the adapter's life: 1 gives the reward-description layout and 2 gives
     * the withdrawing/promoting member-ID layout. Any other value sets neither content row.
     */
    private int type;

    public JwFissionsIncomePromotionAdapter(Activity activity, int type) {
        super(activity, R.layout.item_invite_income);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, MultiFissionIncomeDetailNewBean.ListBean item, int position) {
        // Each bind looks the views up again and stores them in fields, so the fields hold only
        // the views of the row bound last.
        mtvTime = (MultipleTextView) holder.getView(R.id.mtv_time);
        mtvAmount = (MultipleTextView) holder.getView(R.id.mtv_amount);
        mtvContent1 = (MultipleTextView) holder.getView(R.id.mtv_content1);
        tvContent1Title = (TextView) holder.getView(R.id.tv_content1_title);
        mtvContent2 = (MultipleTextView) holder.getView(R.id.mtv_content2);
        tvContent2Title = (TextView) holder.getView(R.id.tv_content2_title);
        view2 = holder.getView(R.id.view2);
        ll3 = (LinearLayout) holder.getView(R.id.ll3);
        mtvContent3 = (MultipleTextView) holder.getView(R.id.mtv_content3);
        tvContent3Title = (TextView) holder.getView(R.id.tv_content3_title);
        mtvTime.setContentText(item.getWithdrawTime());
        mtvAmount.setPrefixText("奖励金额:");
        mtvAmount.setContentText(item.getActualDivideAmount());
        // Type 1: row 1 shows the reward description as its prefix and the withdraw amount in
        // color_f05512 with a 元 suffix. Row 2 shows the disciple's member ID.
        if (type ==1){
            mtvContent1.setPrefixText(item.getRewardDesc());
            mtvContent1.setContentText(item.getWithdrawAmount());
            mtvContent1.setContentTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvContent1.setSuffixText("元");
            tvContent1Title.setText("奖励描述");

            mtvContent2.setContentText(item.getMemberId());
            tvContent2Title.setText("徒弟会员ID");

        }else if(type == 2){
            // TextUtils.isEmpty is true for both null and an empty string, so a missing member ID
            // shows "--" rather than a blank.
            if (TextUtils.isEmpty(item.getMemberId())) {
                mtvContent1.setContentText("--");
            } else {
                mtvContent1.setContentText(item.getMemberId());
            }
            mtvContent1.setContentTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            tvContent1Title.setText("提现会员ID");
            mtvContent2.setContentText(item.getInviteId());
            tvContent2Title.setText("推广会员ID");
        }

        // These are hidden after either branch, so they stay hidden for every type value.
        view2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
    }

    private MultipleTextView mtvTime, mtvAmount, mtvContent1, mtvContent2, mtvContent3;

    private LinearLayout ll3;
    private View view2;
    private TextView tvContent1Title, tvContent2Title, tvContent3Title;

}
