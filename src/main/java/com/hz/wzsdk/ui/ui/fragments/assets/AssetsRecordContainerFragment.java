/*
 * Hosts three record tabs in a pager driven by a switch button, each tab an
 * AssetsRecordDetailsFragment for the same currency type with tab index 0, 1 or 2, plus a popup
 * that picks one of three time ranges. Each child keeps its own range in its arguments bundle
 * under spinnerPosition. Switching tabs (refreshData) or picking a range (showPop) reads or writes
 * that value, sets which income and payout figures are visible, and asks the presenter for header
 * totals on a single IO executor. onAmountDetailResult then fills the total, income and payout
 * texts, or shows an info-flow ad when the result is null.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.popup.RecordSpinnerPopup;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.AmountDetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.AmountDetailPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;

import java.util.ArrayList;
import java.util.List;

public class AssetsRecordContainerFragment extends BaseCoreFragment implements AmountDetailCallback {


    /**
     * Argument key for the currency type; initFragments reads it back with a default of 2 when it
     * is absent.
     */
    private static final String CURRENCY_TYPE = "currencyType";

    private SwitchButton switchButton;
    private CustomToolBar toolBar;
    private FrameLayout flAdContainer;
    private LinearLayout llTotal;
    private TextView tvAmount;
    private MultipleTextView mtvIncome;
    private MultipleTextView mtvPayout;
    private int currencyType;
    private FrameLayout flAdContainer2;
    private TextView tvAssetsRecord;
    private RecordSpinnerPopup recordPopup;
    /**
     * Range labels added in initView in index order 0, 1, 2; these indices are the spinnerPosition
     * values stored in child arguments and passed on to the presenter.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Starting tab; nothing in this class changes it, so the switch button always opens on tab 0.
     */
    private int mCurrentIndex = 0;
    /**
     * Not assigned in this class; getData calls it from an IO executor task.
     */
    @InjectPresenter
    private AmountDetailPresenter mPresenter;

    /**
     * Stores the type in the support arguments for initFragments to read; a fragment created
     * without this factory falls back to currency type 2.
     */
    public static AssetsRecordContainerFragment newInstance(int type) {
        AssetsRecordContainerFragment fragment = new AssetsRecordContainerFragment();
        Bundle args = new Bundle();
        args.putInt(CURRENCY_TYPE, type);
        fragment.addSupportArguments(args);
        return fragment;
    }


    /**
     * On a child's first visit, detected because NotFirstSpinner is missing and getBoolean returns
     * false, its range defaults to index 1 and the flag is set so later visits keep the user's
     * choice. For example, first switching to tab 2 stores 1 and shows list item 1; if the user
     * then picks 2 and comes back later, item 2 is shown. updateData then sets visibility and
     * reloads data for the given position.
     */
    private void refreshData(int position) {
        Bundle childArguments = mFragments.get(mViewPager.getCurrentItem()).getSupportArguments();
        if (!childArguments.getBoolean("NotFirstSpinner")) {
            childArguments.putBoolean("NotFirstSpinner", true);
            tvAssetsRecord.setText(list.get(1));
            // getInt on a missing key returns 0, so without this default the first visit would
            // show index 0.
            childArguments.putInt("spinnerPosition", 1);
        }
        tvAssetsRecord.setText(list.get(childArguments.getInt("spinnerPosition")));
        updateData(position, childArguments.getInt("spinnerPosition"));
        ((AssetsRecordDetailsFragment) mFragments.get(position)).getData();
    }

    /**
     * Builds a new popup on each tap and anchors it directly below the tapped label.
     */
    private void showPop(View view) {
        recordPopup = new RecordSpinnerPopup(_mActivity, list, new RecordSpinnerPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int pos) {
                tvAssetsRecord.setText(list.get(pos));

                BaseRcvPagingFragment fragment = (BaseRcvPagingFragment) mFragments.get(mViewPager.getCurrentItem());
                Bundle childArguments = fragment.getSupportArguments();

                // A child with no arguments gets a fresh Bundle so the range and the page number
                // have somewhere to be stored.
                if (childArguments == null) {
                    fragment.setArguments(new Bundle());
                    childArguments = fragment.getSupportArguments();
                }
                // Saves the chosen range and resets the page to 1 so the child reloads from the
                // start for the new range; the child then refreshes its list and the header totals
                // are loaded again.
                childArguments.putInt("spinnerPosition", pos);
                childArguments.putInt("page", 1);
                fragment.addSupportArguments(childArguments);
                fragment.spinnerFreshData();
                fragment.getData();
                updateData(mViewPager.getCurrentItem(), pos);
            }
        });
        recordPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Tab 0 shows both income and payout, tab 1 only income, tab 2 only payout; any other index
     * leaves visibility unchanged but still loads data.
     */
    private void updateData(int tabIndex, int spinnerIndex) {

        if (tabIndex == 0) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.VISIBLE);
        } else if (tabIndex == 1) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.GONE);
        } else if (tabIndex == 2) {
            mtvIncome.setVisibility(View.GONE);
            mtvPayout.setVisibility(View.VISIBLE);
        }
        // Requests header totals for this tab and range, then has that tab's child fragment reload
        // its list.
        getData(tabIndex, spinnerIndex);
        ((AssetsRecordDetailsFragment) mFragments.get(tabIndex)).getData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assets_details_container;
    }

    @Override
    protected void initData() {
        // Loads tab 0 with range 1 up front, the same default that refreshData gives a child on
        // its first visit.
        updateData(0, 1);
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // Swiping the pager and tapping the switch button both go through refreshData, so either
        // way of changing tabs restores that tab's range and reloads.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        switchButton.setOnSwitchListener(new SwitchButton.SwitchListener() {
            @Override
            public void onItemClick(View view, int position) {
                refreshData(position);
            }
        });


    }

    protected void initFragments() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        mFragments.clear();
        currencyType = getSupportArguments().getInt(CURRENCY_TYPE, 2);
        // The second argument is the tab index 0, 1 or 2, matching the indices that updateData
        // checks.
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 0));
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 1));
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 2));

    }

    @Override
    protected void initListener() {
        super.initListener();

        // The toolbar's right action opens customer service through ContactServiceManager.
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        toolBar.setOnBackClickListener(backView -> pop());
        tvAssetsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {

                } else {
                    showPop(view);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Fragments are built first because the pager adapter and the offscreen limit set below
        // both read mFragments.
        initFragments();
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.task_earnings_show.key, DelayPutStatHelper.DelayPutStatMnum.task_earnings_show.loc, true);
        // Cleared before filling so a rebuilt view does not duplicate labels; the order fixes
        // which index means which range.
        list.clear();
        list.add("全部");
        list.add("最近一周");
        list.add("最近一个月");
        switchButton = findViewById(R.id.sb_tab);
        mViewPager = findViewById(R.id.nsp);
        toolBar = findViewById(R.id.tool_bar);
        flAdContainer = findViewById(R.id.fl_ad_container);
        llTotal = findViewById(R.id.ll_total);
        tvAmount = findViewById(R.id.tv_amount);
        mtvIncome = findViewById(R.id.mtv_income);
        mtvPayout = findViewById(R.id.mtv_payout);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        tvAssetsRecord = findViewById(R.id.tv_assets_record);
        mViewPager.setNoScroll(false);
        mViewPager.setAdapter(new TabPagerAdapter<>(
                getChildFragmentManager(),
                mFragments,
                ResUtils.getStringArray(R.array.assets_details_type)));
        switchButton.setViewPager(mViewPager);
        // An offscreen limit equal to the tab count (3) keeps all three children alive, so their
        // stored range arguments and loaded lists survive tab switches.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        switchButton.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void onAmountDetailResult(AmountDetailListBean bean, boolean refresh) {
        // A null result shows an info-flow ad in the top container and leaves the previous totals
        // on screen.
        if (null == bean) {
            AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            return;
        }
        // The ad container is hidden as soon as real data arrives.
        flAdContainer.setVisibility(View.GONE);
        // Whole totals print without decimals and others with two: 120.0 shows as 120, and 120.456
        // shows as 120.46.
        if (Math.round(bean.getTotalIncomeAmount()) - bean.getTotalIncomeAmount() == 0) {
            tvAmount.setText(String.format("%.0f", bean.getTotalIncomeAmount()));
        } else {
            tvAmount.setText(String.format("%.2f", bean.getTotalIncomeAmount()));
        }
        // Empty or null strings leave the previous text in place, so after a tab switch a missing
        // value keeps the earlier figure.
        if (!TextUtils.isEmpty(bean.getIncomeAmount())) {
            mtvIncome.setContentText(bean.getIncomeAmount());
        }

        if (!TextUtils.isEmpty(bean.getExpendAmount())) {
            mtvPayout.setContentText(bean.getExpendAmount());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open range popup is dismissed before the default back handling runs.
        if (null != recordPopup && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
        return super.onBackPressedSupport();
    }

    /**
     * 获取对应收益类型的数据
     *
     * @param tabType 当前在哪一个Tab
     */
    public void getData(int tabType, int spinnerPosition) {
        // The request runs as a task on the single IO executor, so it is issued off the calling
        // thread; 15 and 1 are passed along with the tab, the currency type and the range.
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... objects) {
                mPresenter.loadAmountDetail(15, 1, tabType, currencyType, spinnerPosition);
            }
        });
    }
}
