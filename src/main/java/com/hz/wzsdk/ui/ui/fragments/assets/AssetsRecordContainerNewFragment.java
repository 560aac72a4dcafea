/*
 * Shows a paged wallet amount record list with income and payout totals, filtered by fund type and
 * date range. Tab taps set fundType, the date picker sets lastPosition, and refresh or load-more
 * moves page. Each path ends in getData, which runs the presenter's loadAmountDetail on a single
 * IO executor. Results arrive in onAmountDetailResult, which treats page 1 as a fresh list or
 * empty state and any later page as an append. Because page is read when the IO task runs, callers
 * set page before calling getData.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.AmountDetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.AmountDetailPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsDetailAdapter;
import com.hz.wzsdk.ui.ui.dialog.AssetsDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细更多记录
 */

public class AssetsRecordContainerNewFragment extends BaseCoreFragment implements AmountDetailCallback {

    /**
     * Presenter whose loadAmountDetail call is made only from the IO task queued in getData.
     */
    @InjectPresenter
    private AmountDetailPresenter mPresenter;
    private AssetsDetailAdapter detailAdapter;
    private TextView tvAll;
    private TextView tvIncome;
    private TextView tvPay;
    private LinearLayout llRight;
    private LinearLayout llBack;
    private MultipleTextView mtvPayout;
    private MultipleTextView mtvIncome;
    private CustomRecyclerView crvList;
    /**
     * One-based page index. Refresh, a tab change and a date selection reset it to 1, and
     * load-more increments it. onAmountDetailResult checks page == 1 to choose between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every request from getData.
     */
    private int pageSize = 15;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    /**
     * Index into detaList of the chosen date range: 0 is all, 1 is last week, 2 is last month. It
     * starts at 1 to match the entry initInView marks as checked, and it is passed as the last
     * argument of loadAmountDetail.
     */
    private int lastPosition = 1;
    private TextView tvAssetsRecord;
    /**
     * Date-range options given to AssetsDatePickerDialog; list indices are the values stored in
     * lastPosition.
     */
    private List<AssetsDateBean> detaList;
    /**
     * Tab filter set by updateTab: 0 is all, 1 is income, and any other value is treated as
     * payout.
     */
    private int fundType = 0;
    private LinearLayout llEmpty;
    /**
     * Top container that gets an info-flow ad only when the first page comes back empty.
     */
    private FrameLayout flAdContainer;
    /**
     * Bottom container that gets a banner once, when the view is built.
     */
    private FrameLayout flAdContainer2;


    public static AssetsRecordContainerNewFragment newInstance() {
        return new AssetsRecordContainerNewFragment();
    }


    @Override
    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        llRight = findViewById(R.id.ll_right);
        tvAll = findViewById(R.id.tv_all);
        tvIncome = findViewById(R.id.tv_income);
        tvPay = findViewById(R.id.tv_pay);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        tvAssetsRecord = findViewById(R.id.tv_assets_record);
        mtvPayout = findViewById(R.id.mtv_payout);
        mtvIncome = findViewById(R.id.mtv_income);
        crvList = findViewById(R.id.crv_list);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);

        // Both gestures are handled by the listener set in initListener.
        crvList.setLoadMoreEnabled(true);
        // 启用刷新功能
        crvList.setRefreshEnabled(true);
        // 设置RecyclerView的布局管理器
        crvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a dp_10 gap below every item, including the last one.
        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        detailAdapter = new AssetsDetailAdapter(_mActivity);
        crvList.setAdapter(detailAdapter);
        // Resets paging so the first request always asks for page 1, even if a previous view
        // incremented it.
        page = 1;
        // The three options are built here so that only index 1 starts checked, matching
        // lastPosition = 1.
        detaList = new ArrayList<>();
        AssetsDateBean bean2 = new AssetsDateBean();
        bean2.setCheck(false);
        bean2.setTitle("全部");
        detaList.add(bean2);
        AssetsDateBean bean01 = new AssetsDateBean();
        bean01.setCheck(true);
        bean01.setTitle("最近一周");
        detaList.add(bean01);
        AssetsDateBean bean3 = new AssetsDateBean();
        bean3.setCheck(false);
        bean3.setTitle("最近一月");
        detaList.add(bean3);

        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // First load uses fundType 0 and the last-week range. The request runs on an IO thread, so
        // this returns before any result is delivered.
        getData(fundType, lastPosition);
        llEmpty = findViewById(R.id.ll_empty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assets_details_container_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon after the previous one, so the fragment
                // is not popped twice.
                if (ClickUtils.isFastDoubleClick(view)) return;
                pop();
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab index passed here becomes fundType: all = 0, income = 1, payout = 2.
                updateTab(0);

            }
        });
        tvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTab(1);

            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTab(2);

            }
        });
        crvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page with the current tab and date range; the result goes
                // through the append branch of onAmountDetailResult.
                page++;
                getData(fundType, lastPosition);
            }

            @Override
            public void onRefresh() {
                // Restarts from page 1 and shows a loading state, which onAmountDetailResult hides
                // when any result arrives.
                page = 1;
                showLoading(null);
                getData(fundType, lastPosition);
            }
        });

        tvAssetsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the current range as checked so the dialog opens with it highlighted.
                detaList.get(lastPosition).setCheck(true);
                new AssetsDatePickerDialog(_mActivity, detaList, new AssetsDatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(int i) {
                        // Indices 0, 1 and 2 update the label. Any other index leaves the label
                        // unchanged but is still stored and sent with the request.
                        if (i == 0) {
                            tvAssetsRecord.setText("全部");
                        } else if (i == 1) {
                            tvAssetsRecord.setText("最近一周");
                        } else if (i == 2) {
                            tvAssetsRecord.setText("最近一月");
                        }
                        lastPosition = i;
                        page = 1;
                        getData(fundType, lastPosition);
                    }
                }).show();
            }
        });
    }

    /**
     * Queues one request on the single IO executor. fundType and position are taken from the
     * arguments, but page is read from the field when the task runs. The fourth argument is fixed
     * at 2, which is the slot AssetsRecordDetailsFragment fills with its currencyType.
     */
    public void getData(int fundType, int position) {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... args) {
                mPresenter.loadAmountDetail(pageSize, page, fundType, 2, position);
            }
        });
    }


    /**
     * Highlights the chosen tab with red text, a dp_17 size and the button background, and sets
     * the other two tabs to white, dp_16 and no background. It shows the matching indicator image
     * and hides the total that does not apply; for example, type 1 hides the payout total. It then
     * reloads from page 1.
     */
    private void updateTab(int type) {
        showLoading(null);
        page = 1;
        fundType = type;
        if (type == 0) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.VISIBLE);
            tvAll.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            // The dimension is read in pixels, and setTextSize(float) expects sp, so it is
            // converted back with px2sp.
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvAll.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));
            tvIncome.setTextColor(ResUtils.getColor(R.color.white));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvIncome.setBackground(null);
            tvPay.setTextColor(ResUtils.getColor(R.color.white));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvPay.setBackground(null);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.GONE);
            tvAll.setTextColor(ResUtils.getColor(R.color.white));
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvAll.setBackground(null);
            tvIncome.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvIncome.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));
            tvPay.setTextColor(ResUtils.getColor(R.color.white));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvPay.setBackground(null);

            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        } else {
            mtvIncome.setVisibility(View.GONE);
            mtvPayout.setVisibility(View.VISIBLE);
            tvAll.setTextColor(ResUtils.getColor(R.color.white));
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvAll.setBackground(null);
            tvIncome.setTextColor(ResUtils.getColor(R.color.white));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvIncome.setBackground(null);
            tvPay.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvPay.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.VISIBLE);
        }
        getData(fundType, lastPosition);
    }


    /**
     * Loading is always hidden first. For page 1, the refresh is ended and load-more is reset. A
     * null or empty list clears the adapter, swaps the list for the empty layout and shows the top
     * ad. Otherwise the list is shown and replaced. Totals are overwritten only when non-empty, so
     * a blank value keeps the previous number. For later pages, hasNoMore marks the end without
     * appending that response; for example, page 3 with hasNoMore true discards its data.
     */
    @Override
    public void onAmountDetailResult(AmountDetailListBean data, boolean hasNoMore) {
        hideLoading(null);
        if (page == 1) {
            crvList.refreshComplete();
            crvList.loadMoreReLoad();
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                detailAdapter.clear();
                llEmpty.setVisibility(View.VISIBLE);
                crvList.setVisibility(View.GONE);
                AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            } else {
                flAdContainer.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                crvList.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getIncomeAmount())) {
                    mtvIncome.setContentText(data.getIncomeAmount());
                }
                if (!TextUtils.isEmpty(data.getExpendAmount())) {
                    mtvPayout.setContentText(data.getExpendAmount());
                }

                detailAdapter.replaceAll(data.getList());
            }
        } else {
            if (hasNoMore) {
                crvList.hasNoMore();
            } else {
                // A null response still ends the load-more state, so the footer does not stay in
                // loading.
                if (data != null) {
                    detailAdapter.addAll(data.getList());
                }
                crvList.loadMoreComplete();
            }
        }
    }
}
