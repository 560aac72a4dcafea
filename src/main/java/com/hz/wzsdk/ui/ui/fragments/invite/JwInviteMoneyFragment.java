/*
 * Shows the invite wallet page: initView looks up the views, records a show stat and fills the top
 * and bottom ad containers, and initListener wires the back control and three buttons that open
 * other pages by string key. Each time the page becomes visible it asks the presenter for the
 * amounts again. Results arrive through the two MultiFissionMoneyCallback methods, which either
 * fill the four amount views or toast the error text. The fragment keeps no data of its own beyond
 * view references, so every figure on screen is whatever the last non-null result carried.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.MyMoneyPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.MultiFissionMoneyCallback;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

/**
 * 我的钱包页面
 */
public class JwInviteMoneyFragment extends BaseCoreFragment implements MultiFissionMoneyCallback {
    /**
     * Back control, an ImageView; a tap pops this fragment off the stack.
     */
    private ImageView ll_back;
    /**
     * Available balance; it takes its value through setContentText rather than setText.
     */
    private RollingMultipleTextView ctvAvailableAmount;
    private ShapeTextView stvWithdrawalRecord;
    private TextView tvYesterdayAmount;
    private TextView tvTodayAmount;
    private TextView tvTotalAmount;
    /**
     * An ImageView despite its name; a tap opens the withdrawal page.
     */
    private ImageView tvWithdrawal;
    /**
     * Receives the top banner ad in initView.
     */
    private FrameLayout flAdContainer;
    /**
     * Receives the bottom info-flow ad in initView.
     */
    private FrameLayout flAdContainer2;
    private ShapeTextView stvIncomeRecord;
    /**
     * Used by onSupportVisible to fetch the amounts, so it must be set before the page first
     * becomes visible.
     */
    @InjectPresenter
    MyMoneyPresenter presenter;

    /**
     * The bundle is empty; this page reads no arguments.
     */
    public static JwInviteMoneyFragment newInstance() {

        Bundle args = new Bundle();


        JwInviteMoneyFragment fragment = new JwInviteMoneyFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Each button ignores rapid repeat taps before acting.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
        // Opens the withdrawal history page.
        stvWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The string key selects the destination page through QuickManager.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_WITHDRAWAL_RECORD");
            }
        });
        tvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_WITHDRAWAL");
            }
        });
        // Opens the income history page.
        stvIncomeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INCOME");
            }
        });
    }

    @Override
    protected void initView() {

        // The stat is recorded each time the view is built.
        DelayPutStatHelper delayPutStatHelper = DelayPutStatHelper.getInstance();
        DelayPutStatHelper.DelayPutStatMnum my_wallet_show = DelayPutStatHelper.DelayPutStatMnum.my_wallet_show;
        delayPutStatHelper.putStat(my_wallet_show.key, my_wallet_show.loc, true);
        // initListener and the result callbacks use these fields with no null checks, so each of
        // these IDs must exist in fragment_invite_money.
        ll_back = findViewById(R.id.ll_back);
        ctvAvailableAmount = findViewById(R.id.ctv_available_amount);
        stvWithdrawalRecord = findViewById(R.id.stv_withdrawal_record);
        tvYesterdayAmount = findViewById(R.id.tv_yesterdayAmount);
        tvTodayAmount = findViewById(R.id.tv_todayAmount);
        tvTotalAmount = findViewById(R.id.tv_totalAmount);
        tvWithdrawal = findViewById(R.id.tv_withdrawal);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        stvIncomeRecord = findViewById(R.id.stv_income_record);
        // The containers must be looked up before these calls. ContentConfig.mBaseFinalBean and
        // its ad location must already be set, or these calls throw a NullPointerException.
        AdShowHelper.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        AdShowHelper.getInstance().showInfoFlow(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        // A null result keeps the amounts already shown.
        if (multiFissionMyMoneyBean != null) {
            // Amounts are shown as the strings the bean returns, with no formatting here.
            ctvAvailableAmount.setContentText(multiFissionMyMoneyBean.getAvailableWithdrawal());
            tvYesterdayAmount.setText(multiFissionMyMoneyBean.getYesterdayAmount());
            tvTodayAmount.setText(multiFissionMyMoneyBean.getTodayAmount());
            tvTotalAmount.setText(multiFissionMyMoneyBean.getTotalAmount());

        }
    }

    /**
     * Only toasts the message; the amounts already on screen stay as they were.
     */
    @Override
    public void multiFissionMyMoneyFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
    }

    /**
     * Reloads the amounts every time the page becomes visible, so the balance updates after
     * returning from the withdrawal page.
     */
    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        presenter.fetchMyMoney();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_money;
    }

    /**
     * Left empty; the amounts are loaded in onSupportVisible instead.
     */
    @Override
    protected void initData() {

    }
}
