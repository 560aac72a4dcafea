/*
 * Shows one paged income list whose kind comes from the int stored under TYPE. Type 0 asks the
 * presenter for day statistics, while types 1 and 2 ask for income detail with a final argument of
 * 1 or 0. initView reads the type and binds the matching adapter, initData sends the first
 * request, and the presenter answers through the MultiFissionCallback methods. The page field is
 * shared between requests and callbacks: page 1 replaces the list and the total, and higher pages
 * append. The search dialog and pull-to-refresh reset page to 1, load-more advances it, and a
 * failure steps it back.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.MultiFissionPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.MultiFissionCallback;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsIncomeDayStatAdapter;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsIncomePromotionAdapter;
import com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JwInviteIncomeListFragment extends BaseCoreFragment implements MultiFissionCallback {

    /**
     * Bundle key for the list kind; newInstance writes it and initView reads it. A value other
     * than 0, 1 or 2 binds no adapter and makes getData send nothing.
     */
    public static final String TYPE = "type";

    private MultipleTextView mtvTotalAmount;
    private ShapeTextView stvSearch;
    private CustomRecyclerView rvList;
    private FrameLayout flAdContainer;
    private LinearLayout llData;

    private JwFissionsIncomeDayStatAdapter dayStatAdapter;
    private JwFissionsIncomePromotionAdapter promotionAdapter;
    private TextView tvDate;
    private int type;

    /**
     * Date range sent with each request as yyyy-MM-dd strings; empty strings are sent when no full
     * range has been chosen.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Member filter from the search dialog, passed only for types 1 and 2; it stays null until a
     * search sets it.
     */
    private String withdrawMemberId;
    /**
     * Page of the request in flight and of the page last shown; callbacks read it after the answer
     * arrives to choose between replace and append.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Millisecond bounds of the chosen range, set by initTime or by a search; afterDate starts at
     * the time the fragment is constructed.
     */
    private long beforeDate;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private long afterDate = System.currentTimeMillis();


    /**
     * Sends one request for the current page and filters; the request kind follows type, and the
     * answer comes back through one of the callbacks below.
     */
    private void getData() {
        if (type == 0) {
            presenter.queryDayStat(startTime, endTime, page, pageSize);
        } else if (type == 1) {
            presenter.queryIncomeDetail(startTime, endTime, withdrawMemberId, page, pageSize, 1);
        } else if (type == 2) {
            presenter.queryIncomeDetail(startTime, endTime, withdrawMemberId, page, pageSize, 0);

        }
    }

    /**
     * Sets a seven-day range ending today, from today minus six days to today. For example, on the
     * 10th of a month startTime becomes the 4th and endTime the 10th.
     */
    private void initTime() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        Date d = calendar.getTime();
        beforeDate = d.getTime();
        String begin = DateUtils.millis2String(beforeDate, "yyyy-MM-dd");
        afterDate = System.currentTimeMillis();
        String over = DateUtils.millis2String(afterDate, "yyyy-MM-dd");
        startTime = begin;
        endTime = over;
    }

    @InjectPresenter
    MultiFissionPresenter presenter;

    /**
     * Packs type into the arguments bundle that initView reads back.
     */
    public static JwInviteIncomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        JwInviteIncomeListFragment fragment = new JwInviteIncomeListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_income_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Opens a search dialog for this type; a search replaces the filters and reloads from page
        // 1.
        stvSearch.setOnClickListener(view -> {
            //初始化搜索
            JwInviteSearchDialog jwInviteSearchDialog = new JwInviteSearchDialog(_mActivity, type, new JwInviteSearchDialog.OnSearchListener() {
                @Override
                public void onSearch(String startTime, String endTime, String withdrawMemberId) {
                    JwInviteIncomeListFragment.this.startTime = startTime;
                    JwInviteIncomeListFragment.this.endTime = endTime;
                    JwInviteIncomeListFragment.this.withdrawMemberId = withdrawMemberId;
                    // A range with either end empty clears both ends and hides the date label, so
                    // a half-filled range is never sent.
                    if (TextUtils.isEmpty(JwInviteIncomeListFragment.this.startTime) || TextUtils.isEmpty(JwInviteIncomeListFragment.this.endTime)) {
                        JwInviteIncomeListFragment.this.startTime = "";
                        JwInviteIncomeListFragment.this.endTime = "";
                        tvDate.setText("");
                        tvDate.setVisibility(View.GONE);
                    } else {
                        // Keeps the millisecond bounds in step with the entered strings, parsed
                        // with the same yyyy-MM-dd format.
                        beforeDate = DateUtils.string2Millis(JwInviteIncomeListFragment.this.startTime, mFormat);
                        afterDate = DateUtils.string2Millis(JwInviteIncomeListFragment.this.endTime, mFormat);
                        tvDate.setText(JwInviteIncomeListFragment.this.startTime + " 至 " + JwInviteIncomeListFragment.this.endTime);
                        tvDate.setVisibility(View.VISIBLE);
                    }
                    // Reset to page 1 so the answer replaces the list instead of being appended to
                    // it.
                    page = 1;
                    showLoading(null);
                    getData();
                }
            });
            jwInviteSearchDialog.show();
            // When the dialog is dismissed, the soft keyboard is hidden after a 50 ms delay posted
            // through postDelayed.
            jwInviteSearchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.hideSoftInput(stvSearch);
                        }
                    }, 50L);
                }
            });
        });


        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that the request and its callback
                // both see the new page; multiFissionFail steps it back if the request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and keeps the current filters.
                page = 1;
                showLoading(null);
                getData();
            }
        });

    }

    @Override
    protected void initView() {
        type = getSupportArguments().getInt(TYPE);
        mtvTotalAmount = (MultipleTextView) findViewById(R.id.mtv_totalAmount);
        stvSearch = (ShapeTextView) findViewById(R.id.stv_search);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        llData = (LinearLayout) findViewById(R.id.ll_data);
        tvDate = (TextView) findViewById(R.id.tv_date);
        // Type 0 uses the day-stat adapter. Types 1 and 2 share the promotion adapter, which is
        // given the type, and each of them also records its own show event.
        if (type == 0) {
            dayStatAdapter = new JwFissionsIncomeDayStatAdapter(_mActivity);
            rvList.setAdapter(dayStatAdapter);
        } else if (type == 1) {
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_earnings_show.key,DelayPutStatHelper.DelayPutStatMnum.invite_earnings_show.loc,true);
            promotionAdapter = new JwFissionsIncomePromotionAdapter(_mActivity, type);
            rvList.setAdapter(promotionAdapter);
        } else if (type == 2) {
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.promotion_earnings_show.key,DelayPutStatHelper.DelayPutStatMnum.promotion_earnings_show.loc,true);
            promotionAdapter = new JwFissionsIncomePromotionAdapter(_mActivity, type);
            rvList.setAdapter(promotionAdapter);
        }
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a dp_10 gap below every item.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the initial filters, which are empty date strings, no member and
        // page 1.
        getData();
    }

    @Override
    public void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean data) {
        // Loading and the empty view are cleared first; the branches below then show either the
        // list or the empty view with a banner.
        hideLoading(null);
        hideEmptyView(null);
        // Page 1 ends the refresh and re-enables load-more before the contents are replaced.
        if (page == 1) {
            rvList.refreshComplete();
            rvList.loadMoreReLoad();
            // An empty first page hides the list, shows the empty view over llData, shows the
            // total as 0 and fills flAdContainer with a banner for the configured location.
            if (data == null||data.getList()==null||data.getList().size() == 0) {
                rvList.setVisibility(View.GONE);
                showEmptyView(llData);
                mtvTotalAmount.setContentText("0");
                AdShowHelper.getInstance()
                        .showBanner(_mActivity,flAdContainer,ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            } else {
                rvList.setVisibility(View.VISIBLE);
                flAdContainer.setVisibility(View.GONE);
                // The total shown comes from the first row's getTotalIncomeSummary.
                mtvTotalAmount.setContentText(data.getList().get(0).getTotalIncomeSummary());
                dayStatAdapter.replaceAll(data.getList());
            }
        } else {
            // On a later page, an empty answer marks the end of the list, and the page counter
            // stays at the advanced value.
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                rvList.hasNoMore();
            } else {
                dayStatAdapter.addAll(data.getList());
                rvList.loadMoreComplete();
            }
        }
    }

    @Override
    public void multiFissionMyIncome(MultiFissionIncomeBean data) {

    }

    /**
     * Follows the same flow as multiFissionMyIncomeDayStat, but for types 1 and 2 and with
     * promotionAdapter.
     */
    @Override
    public void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean data) {
        hideLoading(null);
        hideEmptyView(null);
        if (page == 1) {
            rvList.refreshComplete();
            rvList.loadMoreReLoad();
            if (data == null||data.getList()==null||data.getList().size() == 0) {
                rvList.setVisibility(View.GONE);
                mtvTotalAmount.setContentText("0");
                showEmptyView(llData);
                AdShowHelper.getInstance()
                        .showBanner(_mActivity,flAdContainer,ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            } else {
                rvList.setVisibility(View.VISIBLE);
                flAdContainer.setVisibility(View.GONE);
                mtvTotalAmount.setContentText(data.getList().get(0).getTotalIncomeSummary());
                promotionAdapter.replaceAll(data.getList());
            }
        } else {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                rvList.hasNoMore();
            } else {
                promotionAdapter.addAll(data.getList());
                rvList.loadMoreComplete();
            }
        }
    }


    /**
     * On failure the loading state, a toast and the empty view change. The current list is left
     * as it is, and a failed later page is stepped back so the next load-more asks for it again.
     */
    @Override
    public void multiFissionFail(String msg) {
        hideLoading(null);
        // For example, if load-more from page 2 to page 3 fails, page returns to 2, so the next
        // load-more asks for page 3 again.
        if (page > 1) {
            page--;
            rvList.loadMoreComplete();
        } else {
            rvList.refreshComplete();
        }
        ToastUtils.toast(msg);
        showEmptyView(null);
    }
}
