/*
 * Shows the user's invite income page: initView records a display stat, binds views, builds the
 * income list tabs and loads a banner ad, while initData asks the presenter for income totals. The
 * totals arrive in multiFissionMyIncome, which fills the headline amount and three breakdown
 * texts, and failures arrive in multiFissionFail as a toast. The tab set depends on
 * QuickManager.INSTANCE.chRemark: three income lists when it equals 3, otherwise two with the
 * third tab hidden.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.MultiFissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.MultiFissionPresenter;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

public class JwInviteIncomeFragment extends BaseCoreFragment implements MultiFissionCallback {

    @InjectPresenter
    MultiFissionPresenter presenter;

    private MultipleTextView ctvIncomeAmount;

    private TextView tvIncomePromotion;

    private SwitchButton switchButton;

    private NoScrollViewPager mViewPager;

    /**
     * Index of the tab selected when tabs are built; it is not reassigned in this class, so the
     * first tab is always chosen.
     */
    private int mCurrentIndex = 0;

    private FrameLayout flAdContainer;

    private TextView tvIncomeNewer;

    private TextView tvIncomeActivity;

    private LinearLayout ll_back;

    /**
     * Creates the fragment with an empty argument bundle attached through addSupportArguments;
     * this class reads no arguments back.
     */
    public static JwInviteIncomeFragment newInstance() {
        Bundle bundle = new Bundle();
        JwInviteIncomeFragment fragment = new JwInviteIncomeFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    protected void initFragments() {
        // Clearing first keeps the list at two or three entries even if this method runs again.
        mFragments.clear();
        mFragments.add(JwInviteIncomeListFragment.newInstance(0));
        mFragments.add(JwInviteIncomeListFragment.newInstance(1));

        // Example: chRemark 3 gives list fragments 0, 1 and 2 with titles from invite_income; any
        // other value gives only 0 and 1 with invite_income2 titles.
        if (QuickManager.INSTANCE.chRemark == 3){
            mFragments.add(JwInviteIncomeListFragment.newInstance(2));
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.invite_income)));
        } else {
            // The third tab child is hidden only when the switch has exactly three children, so a
            // layout with another child count is left untouched.
            if (switchButton.getChildCount() == 3){
                switchButton.getChildAt(2).setVisibility(View.GONE);
            }
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.invite_income2)));
        }

        mViewPager.setNoScroll(false);
        switchButton.setViewPager(mViewPager);
        // Setting the limit to the page count, 2 or 3, keeps every income list alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        //设置当前页面为指定页面
        switchButton.setCurrentItem(mCurrentIndex);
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
    }

    @Override
    protected void initView() {

        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.
                all_earnings_show.key, DelayPutStatHelper.DelayPutStatMnum.all_earnings_show.
                loc, true);

        // initFragments below uses switchButton and mViewPager, so these lookups must come first.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ctvIncomeAmount = (MultipleTextView) findViewById(R.id.ctv_income_amount);
        tvIncomePromotion = (TextView) findViewById(R.id.tv_income_promotion);
        tvIncomeActivity = (TextView) findViewById(R.id.tv_income_activity);
        tvIncomeNewer = (TextView) findViewById(R.id.tv_income_newer);
        switchButton = (SwitchButton) findViewById(R.id.sb_tab);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsvp_income);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        initFragments();

        // The banner goes into flAdContainer at the page bottom ad location read from
        // ContentConfig.mBaseFinalBean.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_income;
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {

        presenter.queryMyIncome();

    }

    /**
     * 我的收益
     *
     * @param bean
     */
    @Override
    public void multiFissionMyIncome(MultiFissionIncomeBean bean) {
        // A null bean leaves the previous texts in place; the four values are shown as given, with
        // no formatting here.
        if (bean != null) {
            ctvIncomeAmount.setContentText(bean.getTotalIncome());
            tvIncomePromotion.setText(bean.getRangeDivideAmt());
            tvIncomeActivity.setText(bean.getDirectDivideAmt());
            tvIncomeNewer.setText(bean.getInviteNewAmt());
        }
    }

    /**
     * 我的收益概况
     *
     * @param bean
     */
    @Override
    public void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean bean) {

    }

    /**
     * 我的收益明细
     *
     * @param bean
     */
    @Override
    public void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean bean) {

    }

    @Override
    public void multiFissionFail(String toast) {
        // Failures only toast the message; the income texts are not cleared.
        ToastUtils.toast(toast);
    }
}
