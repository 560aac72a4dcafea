/*
 * Shows the details of a single withdrawal from the multi-level invite earnings feature. initView
 * binds the views, reports a page-show stat, and places an info-flow ad in the top container and a
 * banner in the bottom one. initData passes the "params" argument to the injected presenter. The
 * reply lands in multiFissionWithdrawalDetail, which fills the fields and switches rows, colours
 * and icon by payout method and status, or in multiFissionWithdrawalDetailFail, which only shows a
 * toast. initListener and both callbacks use the view fields bound in initView, so those fields
 * must be set first.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.WithdrawalDetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionWithdrawalPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;

/**
 * 多级分销-邀請賺錢-提現詳情
 */
public class JwInviteMoneyWithdrawalDetailFragment extends BaseCoreFragment implements WithdrawalDetailCallback {
    /**
     * Not constructed here; initData calls it directly, so it must already be injected when
     * initData runs.
     */
    @InjectPresenter
    FissionWithdrawalPresenter presenter;
    private LinearLayout ll_back;
    private ImageView ivWithdrawalType;
    private TextView tvWithdrawalType;
    private RollingMultipleTextView ctvAvailableAmount;
    private ImageView ivWithdrawalTips;
    private TextView tvAmount;
    private TextView tvFee;
    private TextView tvNum;
    private View rl_order_id;
    private TextView tvStatus;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private RelativeLayout rlBankId;
    private TextView tvBankTitle;
    private TextView tvBankId;
    private RelativeLayout rlBankName;
    private TextView tvBankName;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private RelativeLayout rlFail;
    private TextView tvFail;
    private RelativeLayout rlWxName;
    private TextView tvWxName;
    /**
     * Raw argument string, forwarded unchanged to the presenter as the detail request key.
     */
    private String params;
    /**
     * Link to the WeChat real-name guide; its visibility is set only in the WeChat branch of the
     * detail callback.
     */
    private TextView tvWxRealGuide;

    /**
     * The argument Bundle is empty and has no "params" entry, so initData's getString returns null
     * unless the caller adds that key to the arguments.
     */
    public static JwInviteMoneyWithdrawalDetailFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMoneyWithdrawalDetailFragment fragment = new JwInviteMoneyWithdrawalDetailFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        params = getSupportArguments().getString("params");
        presenter.loadWithdrawalDetail(params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        tvWxRealGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the guide page is not started twice in a row.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"WX_REAL_GUIDE");
            }
        });
    }

    @Override
    protected void initView() {
        // Reported each time the view is built, before any data arrives.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_Payout_details_show.key,
                DelayPutStatHelper.DelayPutStatMnum.invite_Payout_details_show.loc,true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ivWithdrawalType = (ImageView) findViewById(R.id.iv_withdrawal_type);
        tvWithdrawalType = (TextView) findViewById(R.id.tv_withdrawal_type);
        ctvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        ivWithdrawalTips = (ImageView) findViewById(R.id.iv_withdrawal_tips);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        tvNum = (TextView) findViewById(R.id.tv_num);
        rl_order_id = findViewById(R.id.rl_order_id);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        rlBankId = (RelativeLayout) findViewById(R.id.rl_bank_id);
        tvBankTitle = (TextView) findViewById(R.id.tv_bank_title);
        tvBankId = (TextView) findViewById(R.id.tv_bank_id);
        rlBankName = (RelativeLayout) findViewById(R.id.rl_bank_name);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        rlWxName = (RelativeLayout) findViewById(R.id.rl_wx_name);
        tvWxName = (TextView) findViewById(R.id.tv_wx_name);
        // Ad location ids come from the global ContentConfig: the page-top id fills the info-flow
        // container and the page-bottom id fills the banner container.
        AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        rlFail = (RelativeLayout) findViewById(R.id.rl_fail);
        tvFail = (TextView) findViewById(R.id.tv_fail);
        tvWxRealGuide = (TextView) findViewById(R.id.tv_wx_real_guide);

    }

    @Override
    public void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean bean) {
        if (bean != null) {
            /*
            提现方式 1微信 2支付宝 3银行卡
             */
            switch (bean.getWithdrawStyle()){
                case 1:
                    tvWithdrawalType.setText("微信提现(元)");
                    rlWxName.setVisibility(View.VISIBLE);
                    rlBankId.setVisibility(View.GONE);
                    rlBankName.setVisibility(View.GONE);
                    tvWxName.setText(bean.getNickname());
                    MineInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                    // The guide link is shown only when the local user's WeChat auth status is 1
                    // or 2 and the record flags isWxAuthFail as 1. For example, auth status 2 with
                    // isWxAuthFail 0 hides it. getUserInfo's result is dereferenced without a
                    // check, so it must be non-null here.
                    if ((userInfo.getWxAuthStatus() == 1
                            || userInfo.getWxAuthStatus() == 2) && bean.getIsWxAuthFail() == 1) {
                        tvWxRealGuide.setVisibility(View.VISIBLE);
                    } else {
                        tvWxRealGuide.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Alipay and bank card share the account and name rows; only the title text
                    // differs between the two branches.
                    tvWithdrawalType.setText("支付宝提现(元)");
                    rlWxName.setVisibility(View.GONE);
                    rlBankId.setVisibility(View.VISIBLE);
                    rlBankName.setVisibility(View.VISIBLE);
                    tvBankTitle.setText("支付宝账号");
                    tvBankId.setText(bean.getBankAccount());
                    tvBankName.setText(bean.getBankName());
                    break;
                case 3:
                    tvWithdrawalType.setText("银行卡提现(元)");
                    rlWxName.setVisibility(View.GONE);
                    rlBankId.setVisibility(View.VISIBLE);
                    rlBankName.setVisibility(View.VISIBLE);
                    tvBankTitle.setText("银行卡号");
                    tvBankId.setText(bean.getBankAccount());
                    tvBankName.setText(bean.getBankName());
                    break;
                default:
                    break;
            }

            //提现流水号为空
            if (TextUtils.isEmpty(bean.getOrderId())) {
                rl_order_id.setVisibility(View.GONE);
            } else {
                rl_order_id.setVisibility(View.VISIBLE);
                tvNum.setText(bean.getOrderId());
            }
            // The rolling headline shows the actual paid amount, while tvAmount below shows the
            // requested amount.
            ctvAvailableAmount.setContentText(bean.getActualAmount());//实际提现金额
            tvAmount.setText(bean.getAmount());//提现金额
            // The fee gets a 元 suffix added here; the other amounts are shown as received.
            tvFee.setText(bean.getFee()+"元");
            tvStatus.setText(bean.getStatusName());
            tvStartTime.setText(bean.getApplyTime());
            tvEndTime.setText(bean.getPayTime());
            // The failure reason is always written, but its row is made visible only in the
            // status-3 branch below.
            tvFail.setText(bean.getDesc());

            /*
            0.待审核 1.待兑换 2.已提现 3.失败
             */
            switch (bean.getStatus()) {
                case 0://待审核
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                    rlFail.setVisibility(View.GONE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_dsh);
                    break;
                case 1://待兑换
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                    rlFail.setVisibility(View.GONE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_ddk);
                    break;
                case 2://已提现
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                    rlFail.setVisibility(View.GONE);

                    // Only a completed withdrawal shows the payout-method icon; a style outside 1
                    // to 3 keeps whatever icon was set before.
                    if (bean.getWithdrawStyle() ==1){
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_wx); //微信
                    }else if (bean.getWithdrawStyle() ==3){
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_bank); //银行卡
                    }else if (bean.getWithdrawStyle() ==2){
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_alipay); //支付宝
                    }

                    break;
                case 3://审核失败
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                    rlFail.setVisibility(View.VISIBLE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_fail);
                    break;
                default:

                    break;
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal_detail;
    }

    @Override
    public void multiFissionWithdrawalDetailFail(String msg) {
        // Only a toast is shown; the views keep their current content.
        ToastUtils.toast(msg);
    }
}
