/*
 * Shows the tasks of one invited member. initView records a show statistic, reads the "params"
 * argument as the member id, wires the list adapter and shows a bottom banner ad. initData then
 * asks the injected presenter for that member's tasks. The presenter answers through
 * getInviteTaskDetails. On a result, it fills the header from the first task item and replaces the
 * list contents; on null, it swaps the list for an empty view plus an info-flow ad.
 * getInviteDetails belongs to the shared callback interface and does nothing here.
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

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteDetailsCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.InviteSummaryPresenter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteDiscipleDetailAdapter;

/**
 * Description  学徒详情
 */
public class JwInviteMyDiscipleDetailFragment extends BaseCoreFragment implements InviteDetailsCallback {


    /**
     * Set by the base fragment through the annotation; initData calls it, so injection must happen
     * before initData runs.
     */
    @InjectPresenter
    InviteSummaryPresenter presenter;

    private TextView tvMemberId;
    private TextView tvName;
    private RoundImageView rivAvatar;
    private RecyclerView rvList;
    private CustomToolBar toolBar;
    /**
     * Member id from the "params" argument; it is both sent to the presenter and shown in the
     * header label.
     */
    private String params;
    private JwInviteDiscipleDetailAdapter discipleDetailAdapter;
    private FrameLayout flAdContainer;
    private LinearLayout llEmpty;
    /**
     * Second ad slot, used only for the info-flow ad in the null-result case and hidden again
     * whenever data arrives.
     */
    private FrameLayout flAdContainer2;

    /**
     * The arguments bundle starts empty; a caller that wants a member shown must put its id under
     * "params", the key initView reads.
     */
    public static JwInviteMyDiscipleDetailFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMyDiscipleDetailFragment fragment = new JwInviteMyDiscipleDetailFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_my_disciple_detail;
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.apprentice_info_show.key,
                DelayPutStatHelper.DelayPutStatMnum.apprentice_info_show.loc, true);
        // Read in initView so it is ready before initData passes it to loadApprenticeTasks; if the
        // key is missing this stays null.
        params = getSupportArguments().getString("params");
        toolBar = findViewById(R.id.tool_bar);
        tvName = findViewById(R.id.tv_name);
        tvMemberId = findViewById(R.id.tv_member_id);
        rivAvatar = findViewById(R.id.riv_avatar);
        rvList = findViewById(R.id.rv_list);
        flAdContainer = findViewById(R.id.fl_ad_container);
        discipleDetailAdapter = new JwInviteDiscipleDetailAdapter(_mActivity);
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvList.setAdapter(discipleDetailAdapter);
        llEmpty = findViewById(R.id.ll_empty);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        // Banner uses the page-bottom ad location from the global content config.
        AdManager.getInstance().showBanner(_mActivity,
                flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initData() {
        // The result arrives later through getInviteTaskDetails, not as a return value.
        presenter.loadApprenticeTasks(params);
    }

    @Override
    protected void initListener() {
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });
    }

    @Override
    public void getInviteDetails(InviteRecordListBean recordListBean, boolean isRefresh) {

    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean taskBean, boolean isRefresh) {
        // A null bean is the only case treated as "no data"; a non-null bean with an empty list
        // still shows the list area.
        if (taskBean != null) {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            flAdContainer2.setVisibility(View.GONE);
            // The id label comes from the argument, not from the result, so it is filled even when
            // the task list is empty.
            tvMemberId.setText("会员ID：" + params);
            // Name and avatar come from the first item only; for example, with three tasks the
            // header shows the first task's user. With an empty or null list the header keeps its
            // layout defaults.
            if (taskBean.getList() != null && taskBean.getList().size() > 0) {
                tvName.setText(taskBean.getList().get(0).getUserName());
                // The default avatar drawable is passed along with the avatar URL to the image
                // loader.
                GlideUtils.with(getContext(),
                        taskBean.getList().get(0).getAvatar(), rivAvatar, -1, R.drawable.ic_setting_avatar);
            }

            // replaceAll discards earlier rows, so each response shows only the latest list.
            discipleDetailAdapter.replaceAll(taskBean.getList());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            AdManager.getInstance().showInfoFlow(_mActivity,
                    flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        }
    }
}
