/*
 * Lists withdrawal records of the invite earnings feature page by page, filtered by month. getData
 * sends startTime, pageNum and pageSize to the presenter. Replies arrive in
 * multiFissionWithdrawalList or multiFissionWithdrawalListFail, which branch on pageNum: page 1
 * replaces the list, and later pages append to it or mark its end. Pull-to-refresh, load-more, the
 * date picker and the adapter's date callback all share pageNum, isPullRefresh and startTime, and
 * each one sets pageNum before calling getData because the reply handlers read it to choose
 * between replacing and appending.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.WithdrawalListCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.WithdrawalListPresenter;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteWithdrawalRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;

import java.util.List;

/**
 * 多级分销邀请赚钱-提现记录
 */
public class JwInviteMoneyWithdrawalRecordFragment extends BaseCoreFragment implements WithdrawalListCallback {
    @InjectPresenter
    WithdrawalListPresenter presenter;
    private CustomToolBar toolBar;
    private TextView tvDate;
    private RelativeLayout rlDate;
    private CustomRecyclerView rvList;
    private FrameLayout flAdContainer;
    /**
     * True only while an accepted pull-to-refresh is waiting for its reply; both callbacks clear
     * it and stop the refresh indicator.
     */
    protected boolean isPullRefresh;
    /**
     * Time in milliseconds of the last accepted pull-to-refresh, used for the 3-second throttle.
     */
    private long lastRefreshTime;
    /**
     * Number of records requested per page, sent with every request.
     */
    private int pageSize = 2;//每页条数
    /**
     * One-based page index; a refresh or a month change resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Stays null until a month is chosen, so the first requests send a null startTime even though
     * tvDate shows the current month.
     */
    private String startTime;//yyyy-MM
    private LinearLayout mLinear;
    private FissionsInviteWithdrawalRecordAdapter adapter;

    public static JwInviteMoneyWithdrawalRecordFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMoneyWithdrawalRecordFragment fragment = new JwInviteMoneyWithdrawalRecordFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        // The loading indicator is cleared by hideLoading in either callback.
        showLoading(null);
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv) {
                pop();
            }
        });
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refreshes within 3 seconds are dropped. A pull at 10000 ms followed by one at
                // 12000 ms gives a 2000 ms gap, which is not over 3000, so the second pull only
                // stops the indicator.
                if (System.currentTimeMillis() - lastRefreshTime > 3000L) {
                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    showLoading(null);
                    getData();
                } else {
                    isPullRefresh = false;
                    rvList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the failure handler decrements it so the same
                // page is retried.
                pageNum++;
                getData();
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateYMPickerDialog dialog = new DateYMPickerDialog(_mActivity, System.currentTimeMillis(),
                        new DateYMPickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // A date without "-" leaves the label unchanged but is still used
                                // as the filter below.
                                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                                    String[] split = date.split("-");
                                    tvDate.setText(split[0] + "年" + split[1] + "月");
                                }
                                startTime = date;
                                pageNum = 1;
                                getData();
                            }
                        });
                dialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_money_Recording_show.key,
                DelayPutStatHelper.DelayPutStatMnum.invite_money_Recording_show.loc,true);
        tvDate = (TextView) findViewById(R.id.tv_date);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        rlDate = (RelativeLayout) findViewById(R.id.rl_date);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // The label starts at the current month, independent of startTime.
        tvDate.setText(DateUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月"));
        // Works like the toolbar picker: it stores the filter, updates the label and restarts from
        // page 1. It is the only way to change the month once the date bar is hidden.
        adapter = new FissionsInviteWithdrawalRecordAdapter(_mActivity, new FissionsInviteWithdrawalRecordAdapter.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                startTime = date;
                //更新时间选择器
                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                    String[] split = date.split("-");
                    tvDate.setText(split[0] + "年" + split[1] + "月");
                }
                pageNum = 1;
                getData();
            }
        });
        rvList.setAdapter(adapter);

        AdManager.getInstance().showBanner(_mActivity, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

    }

    @Override
    public void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListNewBean bean) {
        rvList.setVisibility(View.VISIBLE);
        hideLoading(null);
        hideEmptyView(mLinear);
        // Page 1 comes from the initial load, a refresh or a month change; any higher page comes
        // from load-more.
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
            // Resets the load-more state so an earlier hasNoMore does not block paging of the new
            // list.
            rvList.loadMoreReLoad();

            if (bean != null) {
                List<MultiFissionInviteWithdrawalListNewBean.ListBean> list = bean.getList();
                // A null bean skips the replace, so old rows stay in the adapter, but the block
                // below hides the list anyway.
                adapter.replaceAll(list);
            }
            // An empty first page shows the date bar and the empty view so another month can be
            // picked; a non-empty page hides the date bar.
            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                tvDate.setVisibility(View.VISIBLE);
                rlDate.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                showEmptyView(mLinear);
            } else {
                tvDate.setVisibility(View.GONE);
                rlDate.setVisibility(View.GONE);
            }

        } else {
            // An empty later page marks the end of the list instead of completing the load.
            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                rvList.hasNoMore();
            } else {
                adapter.addAll(bean.getList());
                rvList.loadMoreComplete();
            }
        }
    }

    @Override
    public void multiFissionWithdrawalListFail(String msg) {
        hideLoading(null);
        ToastUtils.toast(msg);
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
        } else {
            // For example, a failed page 3 sets pageNum back to 2, so the next load-more asks for
            // page 3 again.
            pageNum--;
            rvList.loadMoreComplete();
        }
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Issues another request with the current startTime, pageNum and pageSize.
        getData();
    }

    private void getData() {
        presenter.fetchWithdrawalList(startTime, pageNum, pageSize);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal_record;
    }
}
