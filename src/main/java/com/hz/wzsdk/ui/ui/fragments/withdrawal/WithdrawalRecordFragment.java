/*
 * Lists the user's withdrawal records page by page, with total withdrawn and audited amounts above
 * the list and ad slots around it. The first load, a pull refresh and a load-more each set the
 * page field and call getData, which hands that page to WithdrawalRecordPresenter through
 * AppExecutors. Results arrive in onWithdrawalRecordResult, which updates the amounts and either
 * replaces the list for page 1 or appends to it for later pages. The page and mIsPullRefresh
 * fields are shared between the listeners and that callback.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawalRecordCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.WithdrawalRecordPresenter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalRecordAdapter;

public class WithdrawalRecordFragment extends BaseCoreFragment implements WithdrawalRecordCallback {
    private RelativeLayout mRlContent;
    private CustomToolBar mToolBar;
    private TextView mTvAmount;
    private TextView tvAuditAmount;
    private CustomRecyclerView mCtvRecord;
    private WithdrawalRecordAdapter mRecordAdapter;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    @InjectPresenter
    private WithdrawalRecordPresenter mRecordPresenter;
    /**
     * Set only by pull refresh, so a page-1 result calls refreshComplete after a refresh but not
     * after the first load.
     */
    private boolean mIsPullRefresh;
    /**
     * 1-based page index: load-more increments it before requesting and refresh resets it to 1.
     * The callback reads its current value, not the page the response was for.
     */
    private int page = 1;

    @Override
    protected void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView backImageView) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View rightView) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        mCtvRecord.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                mIsPullRefresh = true;
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.key, DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.loc, true);
        mRlContent = findViewById(R.id.rl_content);
        mToolBar = findViewById(R.id.tool_bar);
        mTvAmount = findViewById(R.id.tv_amount);
        mCtvRecord = findViewById(R.id.crv_record);
        tvAuditAmount = findViewById(R.id.tv_audit_amount);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        mCtvRecord.setLayoutManager(new LinearLayoutManager(_mActivity.getBaseContext()));
        //Item间距
        mCtvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the dp_10 dimension below every item as spacing, truncated to whole pixels
                // by the int cast.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        mCtvRecord.setLoadMoreEnabled(true);
        mCtvRecord.setRefreshEnabled(true);
        mRecordAdapter = new WithdrawalRecordAdapter(getActivity());
        mCtvRecord.setAdapter(mRecordAdapter);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading state covers the content until onWithdrawalRecordResult hides it.
        showLoading(mRlContent);
        getData();
    }

    @Override
    public void onWithdrawalRecordResult(WithdrawalRecordListBean recordListBean, boolean isEnd) {
        hideLoading(mRlContent);
        mCtvRecord.setRefreshing(false);
        // Amount texts change only when the response carries a non-empty string, so a null
        // response or an empty field keeps the previous values.
        if (recordListBean != null && !TextUtils.isEmpty(recordListBean.getShowTotalWithdrawAmount())) {
            mTvAmount.setText(recordListBean.getShowTotalWithdrawAmount());
        }
        if (recordListBean != null && !TextUtils.isEmpty(recordListBean.getShowAuditedAmountTotal())) {
            tvAuditAmount.setText(recordListBean.getShowAuditedAmountTotal());
        }
        // Page 1 covers both the first load and a pull refresh.
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                mCtvRecord.refreshComplete();
            }
            if (recordListBean == null) {
                // A null page-1 response shows the empty view and the top info-flow ad only when
                // no rows are listed yet; rows already shown stay when a refresh returns null.
                if (mRecordAdapter.getData() == null || mRecordAdapter.getData().size() == 0) {
                    //没有数据
                    showEmptyView(mRlContent);
                    AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
                }
            } else {
                // A page-1 response replaces every row and hides the empty view and the top ad
                // container.
                mRecordAdapter.replaceAll(recordListBean.getList());
                hideEmptyView(mRlContent);
                flAdContainer.setVisibility(View.GONE);
            }
        } else {
            // On later pages, isEnd only calls hasNoMore, and the list in that response is not
            // appended; otherwise rows are appended. Example: after two load-mores page is 3, and
            // a result with isEnd false is added below the first two pages.
            if (isEnd) {
                mCtvRecord.hasNoMore();
            } else {
                if (recordListBean != null) {
                    mRecordAdapter.addAll(recordListBean.getList());
                }
                mCtvRecord.loadMoreComplete();
            }
        }
    }

    private void getData() {
        // page is read when the task is queued, not when it runs.
        final int requestPage = page;
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... args) {
                mRecordPresenter.loadWithdrawalRecords(requestPage);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_record;
    }

    @Override
    protected void initData() {
        // Fills the bottom banner slot using the page-bottom ad location from ContentConfig's base
        // bean.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
