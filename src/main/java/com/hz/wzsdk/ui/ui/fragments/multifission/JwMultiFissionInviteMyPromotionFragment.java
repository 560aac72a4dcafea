/*
 * Shows the user's promotion totals, the panel for whoever invited them, and a paged, searchable
 * list of their fans. Loads go through the injected presenter, and results return through the
 * FansPromotionCallback methods at the bottom. Those methods share state with the listeners:
 * pageNum, the memberId filter, isPullRefresh and lastRefreshTime. A load-more raises pageNum and
 * a failed page lowers it again. Every listener and callback uses views bound in initView, so that
 * binding must happen before any of them can run.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionMyPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.FansPromotionCallback;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsFansAdapter;

import java.util.List;

/**
 * Implementing FansPromotionCallback is what routes presenter results into myFansSuccess,
 * myFansFail, myPromotionSuccess and myPromotionFail below.
 */
public class JwMultiFissionInviteMyPromotionFragment extends BaseCoreFragment implements FansPromotionCallback {

    /**
     * Filled through the InjectPresenter annotation rather than constructed here; every request in
     * this fragment goes through it.
     */
    @InjectPresenter
    FissionMyPresenter presenter;
    private SwipeRefreshLayout swipe;
    private LinearLayout ll_back;
    private EditText etMemberId;
    private ImageView iv_delete;
    private ShapeTextView stvSearch;
    private TextView tvPromotionNum;
    private ImageView stvPromotion;
    private TextView tvTodayPromotionNum;
    private TextView tvDirectNum;
    private LinearLayout llMyPromotion;
    private RoundImageView rivAvatar;
    private TextView tvInviteName;
    private ImageView ivLevel;
    private TextView tvInviteMemberId;
    private TextView tvContactTa;
    private LinearLayout llMyFans;
    private CustomRecyclerView crvList;
    /**
     * flAdContainer gets a banner only when the first fans page comes back empty; flAdContainer2
     * gets an info-flow ad once, in initView.
     */
    private FrameLayout flAdContainer,flAdContainer2;
    private LinearLayout llData;
    private TextView tv_no_fans;
    private ImageView ivSearch;
    private JwFissionsFansAdapter fansAdapter;
    /**
     * Search filter sent with every loadMyFans call; null means no filter. The search button sets
     * it and both refresh paths clear it, while load-more keeps it so paging continues inside the
     * searched results.
     */
    private String memberId;
    private int pageSize = 10;
    /**
     * One-based page index. For example, after two load-mores it is 3, and if that third page
     * fails myFansFail sets it back to 2.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until a promotion result carries a positive inviter id; the contact button sends it
     * as a string.
     */
    private int inviteMemberId;
    /**
     * Time of the last full reload, used by the list's refresh handler to ignore repeats within
     * 3000 ms; the swipe handler writes it but does not check it.
     */
    private long lastRefreshTime;
    /**
     * Tells myFansSuccess that the first page came from a refresh, so it must close the list's
     * refresh header.
     */
    protected boolean isPullRefresh;

    /**
     * Sends two independent requests. Both success and failure callbacks hide the loading view and
     * stop the swipe spinner, so whichever answers first ends the spinner.
     */
    private void getData() {
        presenter.loadMyPromotion();
        presenter.loadMyFans(pageSize, pageNum,memberId);
    }

    public static JwMultiFissionInviteMyPromotionFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteMyPromotionFragment fragment = new JwMultiFissionInviteMyPromotionFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Resetting to page 1 makes the first fans result take the replace branch in myFansSuccess
        // rather than append.
        pageNum = 1;
        getData();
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

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens a separate search screen by its quick key; the inline search box handled
                // further down is independent of it.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_PROMOTION_SEARCH");
            }
        });

        stvPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The share outcome only produces a toast; onStart does nothing and nothing on
                // this page is reloaded after sharing.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_cancel));
                    }
                });
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A swipe reloads from page 1 with the filter dropped, but the text left in
                // etMemberId is not cleared.
                isPullRefresh = true;
                pageNum = 1;
                lastRefreshTime = System.currentTimeMillis();
                memberId = null;
                getData();
            }
        });
        crvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Only reload if the last refresh was more than 3 seconds ago
                if (System.currentTimeMillis() - lastRefreshTime > 3000) {

                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    memberId = null;
                    getData();
                } else {

                    // Example: a refresh at 5000 ms after a reload at 3000 ms is only 2000 ms
                    // apart, so this branch just closes the header without requesting data.
                    isPullRefresh = false;
                    crvList.refreshComplete();
                }
            }


            @Override
            public void onLoadMore() {
                // The counter is raised before the request so the callbacks can tell an appended
                // page from the first one; the current memberId is reused.
                pageNum++;
                presenter.loadMyFans(pageSize, pageNum,memberId);
            }
        });

        stvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(stvSearch);
                // Trimmed input is sent as is, so an empty box sends an empty string rather than
                // the null that refresh uses.
                memberId = etMemberId.getText().toString().trim();
                pageNum = 1;
                // Only this path shows the loading view; the fans callbacks hide it. The promotion
                // summary is not reloaded by a search.
                showLoading(null);
                presenter.loadMyFans(pageSize, pageNum,memberId);
            }
        });
        tvContactTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Concatenation with an empty string turns the int into the argument the contact
                // page receives.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_CONTACT_INFO", inviteMemberId + "");
            }
        });

        etMemberId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMemberId.requestFocus();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMemberId.setText("");
            }
        });

        etMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the delete icon visible only while the box has text, including after
                // iv_delete empties it.
                if (s.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.hz.wzsdk.ui.R.layout.fragment_multi_fission_invite_my_promotion;
    }

    @Override
    protected void initView() {
        // Records the page-show statistic as the views are created.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.members_show.key,
                DelayPutStatHelper.DelayPutStatMnum.members_show.loc, true);
        swipe = findViewById(com.hz.wzsdk.ui.R.id.swipe);
        ll_back = findViewById(com.hz.wzsdk.ui.R.id.ll_back);
        etMemberId = findViewById(com.hz.wzsdk.ui.R.id.et_memberId);
        stvSearch = findViewById(com.hz.wzsdk.ui.R.id.stv_search);
        tvPromotionNum = findViewById(com.hz.wzsdk.ui.R.id.tv_promotionNum);
        stvPromotion = findViewById(com.hz.wzsdk.ui.R.id.stv_promotion);
        tvTodayPromotionNum = findViewById(com.hz.wzsdk.ui.R.id.tv_todayPromotionNum);
        tvDirectNum = findViewById(com.hz.wzsdk.ui.R.id.tv_directNum);
        llMyPromotion = findViewById(com.hz.wzsdk.ui.R.id.ll_my_promotion);
        rivAvatar = findViewById(com.hz.wzsdk.ui.R.id.riv_avatar);
        tvInviteName = findViewById(com.hz.wzsdk.ui.R.id.tv_inviteName);
        ivLevel = findViewById(com.hz.wzsdk.ui.R.id.iv_level);
        tvInviteMemberId = findViewById(com.hz.wzsdk.ui.R.id.tv_inviteMemberId);
        tvContactTa = findViewById(com.hz.wzsdk.ui.R.id.tv_contact_ta);
        llMyFans = findViewById(com.hz.wzsdk.ui.R.id.ll_my_fans);
        crvList = findViewById(com.hz.wzsdk.ui.R.id.crv_list);
        flAdContainer = findViewById(com.hz.wzsdk.ui.R.id.fl_ad_container);
        flAdContainer2 = findViewById(com.hz.wzsdk.ui.R.id.fl_ad_container2);
        llData = findViewById(com.hz.wzsdk.ui.R.id.ll_data);
        tv_no_fans = findViewById(com.hz.wzsdk.ui.R.id.tv_no_fans);
        iv_delete = findViewById(com.hz.wzsdk.ui.R.id.iv_del_icon);
        ivSearch=findViewById(com.hz.wzsdk.ui.R.id.iv_search);
        crvList.setLayoutManager(new LinearLayoutManager(getContext()));
        crvList.setLoadMoreEnabled(true);
        // The list's own refresh is turned off, leaving pull-to-refresh to the outer swipe layout;
        // load-more stays on.
        crvList.setRefreshEnabled(false);
        fansAdapter = new JwFissionsFansAdapter(_mActivity);
        crvList.setAdapter(fansAdapter);
        AdShowHelper.getInstance().showInfoFlow(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

    }


    @Override
    public void myFansFail(String msg) {
        hideLoading(null);
        swipe.setRefreshing(false);
        // Only a failed later page is undone, so the next load-more asks for the same page again.
        // A failed first page leaves the current list and pageNum unchanged.
        if (pageNum > 1) {
            pageNum--;
            crvList.loadMoreComplete();
        }
        ToastUtils.toast(msg);
    }

    @Override
    public void myFansSuccess(MultiFissionFansBean multiFissionFansBean) {
        hideLoading(null);
        swipe.setRefreshing(false);
        // A first page replaces the list. loadMoreReLoad re-arms paging in case an earlier
        // hasNoMore had stopped it.
        if (pageNum == 1) {

            // The flag is cleared here so that a later search or first-page load does not close a
            // refresh header that is not showing.
            if (isPullRefresh) {
                isPullRefresh = false;
                crvList.refreshComplete();
            }
            crvList.loadMoreReLoad();
            if (multiFissionFansBean != null && multiFissionFansBean.getList() != null && multiFissionFansBean.getList().
                    size() > 0) {
                crvList.setVisibility(View.VISIBLE);
                tv_no_fans.setVisibility(View.GONE);
                List<MultiFissionFansBean.FansListBean> list = multiFissionFansBean.getList();
                fansAdapter.replaceAll(list);
            } else {
                // An empty first page shows the no-fans text and asks for a top banner; each empty
                // first page, including after a search, requests the banner again.
                crvList.setVisibility(View.GONE);
                tv_no_fans.setVisibility(View.VISIBLE);
                AdShowHelper.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());


            }
        } else {
            // Later pages append; an empty or missing list marks the end, and pageNum keeps the
            // number of that empty page.
            if (multiFissionFansBean != null && multiFissionFansBean.getList() != null && multiFissionFansBean.getList().size() != 0) {
                fansAdapter.addAll(multiFissionFansBean.getList());
                crvList.loadMoreComplete();
            } else {
                crvList.hasNoMore();
            }
        }
    }

    @Override
    public void myPromotionFail(String msg) {
        hideLoading(null);
        swipe.setRefreshing(false);
        ToastUtils.toast(msg);
    }

    @Override
    public void myPromotionSuccess(MultiFissionPromotionBean multiFissionPromotionBean) {
        hideLoading(null);
        swipe.setRefreshing(false);
        // A null result leaves the previously shown numbers in place.
        if (multiFissionPromotionBean != null) {
            tvPromotionNum.setText(String.valueOf(multiFissionPromotionBean.getPromotionNum()));
            tvTodayPromotionNum.setText(String.valueOf(multiFissionPromotionBean.getTodayPromotionNum()));
            tvDirectNum.setText(String.valueOf(multiFissionPromotionBean.getDirectNum()));
            // Any id that is not positive hides the inviter panel and leaves inviteMemberId at its
            // earlier value.
            if (multiFissionPromotionBean.getInviteMemberId() > 0) {
                llMyPromotion.setVisibility(View.VISIBLE);
                inviteMemberId=multiFissionPromotionBean.getInviteMemberId();
                GlideUtils.with(getContext(), multiFissionPromotionBean.getInviteMemberAvatar(), rivAvatar
                        , -1, com.hz.wzsdk.ui.R.drawable.ic_setting_avatar);
                GlideUtils.with(getContext(), multiFissionPromotionBean.getIdentityAvatar(), ivLevel
                        , com.hz.wzsdk.ui.R.drawable.ic_multi_fission_invite_level);
                tvInviteName.setText(multiFissionPromotionBean.getInviteMemberNickName());
                // The member id follows a fixed label prefix; the nickname goes in unchanged.
                tvInviteMemberId.setText("会员ID："+multiFissionPromotionBean.getInviteMemberId());
            } else {
                llMyPromotion.setVisibility(View.GONE);
            }

        }
    }
}
