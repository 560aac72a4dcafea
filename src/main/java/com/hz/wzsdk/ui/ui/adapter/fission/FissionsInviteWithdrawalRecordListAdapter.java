/*
 * Binds one withdrawal record per row of the nested list: a method title picked from the style
 * code, plus the amount, apply time and status text. The status code chooses the text colour and
 * whether an extra status icon shows. Tapping the row opens the withdrawal detail screen through
 * QuickManager, keyed by the record's withdrawal id.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;

public class FissionsInviteWithdrawalRecordListAdapter extends AdRVAdapter<MultiFissionInviteWithdrawalListNewBean.ListBean.RecordListBean> {
    private TextView tvTitle;
    private MultipleTextView tvAmount;
    private TextView tvTime;
    private TextView tvStatus;
    private LinearLayout layoutRelative;

    @Override
    protected void convert(RVAdapter.ViewHolder holder, MultiFissionInviteWithdrawalListNewBean.ListBean.RecordListBean bean, int position) {
        tvTitle=holder.getView(R.id.tv_title);
        tvAmount=holder.getView(R.id.tv_amount);
        tvTime=holder.getView(R.id.tv_time);
        tvStatus=holder.getView(R.id.tv_status);
        layoutRelative=holder.getView(R.id.relative);
        // Style codes 1, 2 and 3 each map to a fixed Chinese title. Any other code sets no title.
        if (bean.getWithdrawStyle()==1){
            tvTitle.setText("微信提现");
        }else if(bean.getWithdrawStyle()==3){
            tvTitle.setText("银行卡提现");
        }else if (bean.getWithdrawStyle()==2){
            tvTitle.setText("支付宝提现");
        }
        // Concatenating with an empty string turns the amount into text, whatever its numeric
        // type.
        tvAmount.setContentText("" +bean.getAmount());
        tvTime.setText(bean.getApplyTime());
        tvStatus.setText(bean.getStatusName());
        ImageView ivStatus=holder.getView(R.id.iv_status);
        // Codes 0 and 1 share one colour with the icon hidden, 2 has its own colour with the icon
        // hidden, and 3 uses a third colour and shows the icon. Other codes change neither the
        // colour nor the icon.
        switch (bean.getStatus()){
            case 0:
            case 1:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                ivStatus.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                ivStatus.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                ivStatus.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        layoutRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route name is a fixed string key, and the withdrawal id travels as its
                // argument.
                QuickManager.INSTANCE.startWithAndroid(getContext(),"INVITATION_WITHDRAWAL_DETAIL",bean.getWithdrawId());
            }
        });
    }

    public FissionsInviteWithdrawalRecordListAdapter(Activity activity) {
        super(activity, R.layout.layout_fissions_invite_withdrawal_record_list);
    }
}
