/*
 * Lists the members the current user invited, with a count and a reward total, and opens a
 * member's detail page on tap. initView records a show statistic, wires the adapter and shows a
 * bottom banner. initData and every swipe refresh go through getData, which asks the presenter for
 * invite records. The presenter answers through getInviteDetails. It first ends both the refresh
 * spinner and the loading indicator, then either fills the header and list or, on null, shows the
 * empty view and an info-flow ad. getInviteTaskDetails only hides loading.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteDetailsCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.InviteSummaryPresenter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteDiscipleAdapter;

/**
 * Description 我的学徒
 */
public class JwInviteMyDiscipleFragment extends BaseCoreFragment implements InviteDetailsCallback {
    /**
     * Injected presenter shared by initData and the refresh listener; its answers come back
     * through the two callback methods below.
     */
    @InjectPresenter
    InviteSummaryPresenter presenter;

    private CustomToolBar toolBar;
    private SwipeRefreshLayout swipe;
    private TextView tvDiscipleCount;
    private TextView tvDiscipleReward;
    private RecyclerView rvList;
    private FrameLayout flAdContainer;
    /**
     * Info-flow ad slot for the empty state; a later successful load hides it again.
     */
    private FrameLayout flAdContainer2;
    private LinearLayout ll_empty;

    /**
     * Holds InviteRecordListItemBean rows; its click listener drives navigation to the detail
     * page.
     */
    private JwInviteDiscipleAdapter discipleAdapter;

    public static JwInviteMyDiscipleFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMyDiscipleFragment fragment = new JwInviteMyDiscipleFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_my_disciple;
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.apprentice_show.key,
                DelayPutStatHelper.DelayPutStatMnum.apprentice_show.loc, true);
        toolBar = findViewById(R.id.tool_bar);
        swipe = findViewById(R.id.swipe);
        tvDiscipleCount = findViewById(R.id.tv_disciple_count);
        tvDiscipleReward = findViewById(R.id.tv_disciple_reward);
        rvList = findViewById(R.id.rv_list);
        flAdContainer = findViewById(R.id.fl_ad_container);
        ll_empty = findViewById(R.id.ll_empty);
        discipleAdapter = new JwInviteDiscipleAdapter(_mActivity);
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvList.setAdapter(discipleAdapter);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        AdManager.getInstance().showBanner(_mActivity,
                flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });

        // A pull-to-refresh shows the loading view on top of the swipe spinner; getInviteDetails
        // clears both.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });

        // Only members with a total reward above zero open the detail page; for example, a row
        // with getTotalReward() of 0 ignores the tap.
        discipleAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<InviteRecordListBean.InviteRecordListItemBean>() {
            @Override
            public void onItemClick(View v, InviteRecordListBean.InviteRecordListItemBean inviteRecordListItemBean, int position) {
                if (inviteRecordListItemBean.getTotalReward() > 0) {
                    // Routes by the string key and passes the member id as the route's parameter.
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE_DETAIL",
                            inviteRecordListItemBean.getMemberId());
                }
            }
        });
    }

    /**
     * Initial load and refresh share this one request so they cannot diverge.
     */
    private void getData() {
        presenter.loadInviteRecords();
    }

    @Override
    public void getInviteDetails(InviteRecordListBean recordListBean, boolean isRefresh) {
        // Both indicators are cleared before the result is checked, so neither stays on screen
        // when the result is null.
        swipe.setRefreshing(false);
        hideLoading(null);
        if (recordListBean != null) {
            rvList.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            flAdContainer2.setVisibility(View.GONE);
            // Count and reward are shown with String.valueOf, without any number formatting.
            tvDiscipleCount.setText(String.valueOf(recordListBean.getInviteNum()));
            tvDiscipleReward.setText(String.valueOf(recordListBean.getRewardAmount()));
            // replaceAll drops the previous rows, so a refresh never duplicates members.
            discipleAdapter.replaceAll(recordListBean.getAll());
        } else {
            rvList.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            AdManager.getInstance().showInfoFlow(_mActivity,
                    flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        }

    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean taskBean, boolean isRefresh) {
        // Task details are not used on this page; the callback only makes sure the loading view is
        // removed.
        hideLoading(null);
    }
}
