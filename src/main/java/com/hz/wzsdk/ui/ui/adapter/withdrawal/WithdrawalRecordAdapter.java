/*
 * Binds withdrawal history records into list rows and lets the status label of a failed row be
 * tapped for details. convert fills the icon, app name, time, amount, an optional fee and a
 * coloured status label. The click listener passes failed records that have a description to
 * wxRealGuide. wxRealGuide uses the current user's WeChat auth status and the record's
 * auth-failure flag to pick either a one-button real-name guidance dialog or a plain failure
 * dialog. It queues the dialog through DialogQueueManager.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

/**
 * describe ：提现记录
 */
public class WithdrawalRecordAdapter extends AdRVAdapter<WithdrawalRecordListBean.WithdrawalRecordBean> {

    /**
     * Kept as an Activity because wxRealGuide passes it to both dialog constructors, to
     * QuickManager and to the dialog queue.
     */
    private Activity activity;

    public WithdrawalRecordAdapter(Activity context) {
        super(context, R.layout.layout_withdrawal_record_item);
        activity = context;
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, final WithdrawalRecordListBean.WithdrawalRecordBean item, int position) {

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvFee = holder.getView(R.id.tv_fee); // 手续费
        View llStatus = holder.getView(R.id.ll_status);

        GlideUtils.with(getContext(), item.getIconPath(), ivIcon, (int) ResUtils.getDimens(R.dimen.dp_7));
        tvName.setText(item.getAppName());
        // createTime goes to millis2String, so it is read as epoch milliseconds.
        tvTime.setText(DateUtils.millis2String(item.getCreateTime()));
        tvAmount.setText(item.getShowAmount());

        // A positive fee is formatted by PriceFormatter and wrapped in the surrounding text. A
        // zero or negative fee hides the label, which also clears a fee left over on a reused row.
        if (item.getFee() > 0) {
            tvFee.setText("(手续费" + PriceFormatter.formatAmount(item.getFee()) + "元)");
            tvFee.setVisibility(View.VISIBLE);
        } else {
            tvFee.setVisibility(View.GONE);
        }

        //0:审核中  1、3:提现失败 2:到账成功
        llStatus.setVisibility(View.VISIBLE);
        // The status row is made visible just before this switch because the default branch hides
        // it, and a reused view may still be hidden. Statuses 1 and 3 look the same and are the
        // only ones that show ivStatus.
        switch (item.getStatus()) {
            case 0:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                ivStatus.setVisibility(View.GONE);
                tvStatus.setText(ResUtils.getString(R.string.hzwz_text_be_reviewed));
                break;

            case 1:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                ivStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_failed));
                break;

            case 2:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                ivStatus.setVisibility(View.GONE);
                tvStatus.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_success));
                break;

            case 3:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                ivStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_failed));
                break;

            default:
                llStatus.setVisibility(View.GONE);
                break;
        }

        // A new listener is set on each bind, holding this row's final item so a reused view acts
        // on its current record. Taps on other statuses, or on a record with an empty description,
        // do nothing.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((item.getStatus() == 3 || item.getStatus() == 1) && !TextUtils.isEmpty(item.getDesc())) {
                    wxRealGuide(item);
                }
            }
        });

    }

    /**
     * 微信实名引导
     */
    private void wxRealGuide(WithdrawalRecordListBean.WithdrawalRecordBean item) {

        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();

        // The one-button dialog needs three things: a non-null user, a WeChat auth status of 1 or
        // 2, and the record flagged with isWxAuthFail 1. A null user or any other combination gets
        // the plain dialog. Both dialogs use the record's description as the body.
        if (mineInfo != null
                && (mineInfo.getWxAuthStatus() == 2 || mineInfo.getWxAuthStatus() == 1)
                && item.getIsWxAuthFail() == 1) {
            final CommonOneBtnDialog commonDialog = new CommonOneBtnDialog(activity, "提现失败", item.getDesc(),
                    1, "实名认证说明", R.drawable.ic_identity_fail);

            commonDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The dialog is dismissed before QuickManager opens the "WX_REAL_GUIDE" entry
                    // from this adapter's activity.
                    commonDialog.dismiss();
                    QuickManager.INSTANCE.startWithAndroid(activity, "WX_REAL_GUIDE");
                }
            });
            // The dialog is handed to DialogQueueManager with the activity instead of being shown
            // here, so its display goes through the queue along with other queued dialogs.
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);

        } else {
            final CommonDialog commonDialog = new CommonDialog(activity, "提现失败", item.getDesc(), "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
        }
    }
}
