/*
 * Binds one day of invitation income per row: the date, the day's total under a fixed "daily total
 * income" prefix, and three breakdown amounts, each under a fixed Chinese title. A global channel
 * flag on QuickManager decides whether two of the breakdown blocks and their separators are shown.
 * This lets the same adapter serve both forms of the row.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;

/**
 * 每日收益统计
 */
public class JwFissionsIncomeDayStatAdapter extends AdRVAdapter<MultiFissionIncomeDayStatBean.ListBean> {
    /**
     * These view fields are overwritten on every bind and only point at the views of the most
     * recently bound row.
     */
    private MultipleTextView mtvTime;
    private MultipleTextView mtvAmount;
    private MultipleTextView mtvContent1;
    private MultipleTextView mtvContent2;
    private MultipleTextView mtvContent3;
    private TextView tvContent1Title;
    private TextView tvContent2Title;
    private TextView tvContent3Title;
    private View view1;
    private View view2;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private Activity activity;

    public JwFissionsIncomeDayStatAdapter(Activity activity) {
        super(activity, R.layout.item_invite_income);
        this.activity=activity;
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, MultiFissionIncomeDayStatBean.ListBean bean, int position) {
        mtvTime = (MultipleTextView) holder.getView(R.id.mtv_time);
        mtvAmount = (MultipleTextView) holder.getView(R.id.mtv_amount);
        mtvContent1 = (MultipleTextView) holder.getView(R.id.mtv_content1);
        tvContent1Title = (TextView) holder.getView(R.id.tv_content1_title);
        mtvContent2 = (MultipleTextView) holder.getView(R.id.mtv_content2);
        tvContent2Title = (TextView) holder.getView(R.id.tv_content2_title);
        view1 = holder.getView(R.id.view1);
        view2 = holder.getView(R.id.view2);
        ll1 = (LinearLayout) holder.getView(R.id.ll1);
        ll2 = (LinearLayout) holder.getView(R.id.ll2);
        ll3 = (LinearLayout) holder.getView(R.id.ll3);

        mtvContent3 = (MultipleTextView) holder.getView(R.id.mtv_content3);
        tvContent3Title = (TextView) holder.getView(R.id.tv_content3_title);

        // Amounts go to the views exactly as the bean returns them, with no formatting or rounding
        // in this adapter.
        mtvTime.setContentText(bean.getCreateDate());
        mtvAmount.setPrefixText("当日总收益:");
        mtvAmount.setContentText(bean.getTotalIncome());
        mtvContent1.setContentText(bean.getRangeDivideAmt());
        tvContent1Title.setText("推广奖励");
        mtvContent2.setContentText(bean.getDirectDivideAmt());
        tvContent2Title.setText("活动补贴");
        mtvContent3.setContentText(bean.getInviteNewAmt());
        tvContent3Title.setText("邀新奖励");
        // Only chRemark equal to 3 shows ll1, ll2 and both separators; any other value hides them.
        // ll3 is not touched here and keeps its layout visibility. Both branches set visibility
        // explicitly, so a reused row never carries over the state from its previous bind.
        if (QuickManager.INSTANCE.chRemark!=3){
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }
}
