/*
 * Shows the user's invite equity screen: the injected presenter loads the invite config and the
 * equity data, and the results come back through the three EquityCallback methods
 * (getInviteConfig, myEquitySuccess and myEquityFail). initView binds every view, sets up the
 * invite list and shows the bottom banner. initListener wires pull-to-refresh, back and share.
 * initData runs the first load, and pull-to-refresh repeats it. The callbacks write into the view
 * fields, so those fields must already be bound by initView. Each callback also clears the refresh
 * indicator.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionInvitePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.EquityCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;

/**
 * 我的权益
 */
public class JwMultiFissionInviteEquityFragment extends BaseCoreFragment implements EquityCallback {

    @InjectPresenter
    FissionInvitePresenter presenter;
    private ImageView iv_back;
    private TextView tvPromotion;
    /**
     * Shown only in card mode, when the invite reward type is not 2; ratio mode hides it.
     */
    private RecyclerView cgvInviteRedRewardList;
    private InviteAdapter mInviteAdapter;
    private RoundImageView rivAvatarNew;
    private ImageView ivLevelNew;
    private RelativeLayout rlCenter;
    private LinearLayout llData;
    private TextView tvLevelUpgrade;
    private ProgressBar progressIncome, progressNewer;
    private TextView tvIncomeSpeed, tvNewerSpeed;
    private LinearLayout llIncome, llNewer;
    private LinearLayout llRule;
    private MultipleTextView mtvApprenticeReward, mtvMyReward, mtvShareRatio, mtvShareMaxReward;
    private SwipeRefreshLayout swipe;
    /**
     * flAdContainer holds the info-flow ad placed by getInviteConfig, and flAdContainer2 holds the
     * bottom banner placed once in initView.
     */
    private FrameLayout flAdContainer, flAdContainer2;
    /**
     * llMyEquity and llMyNextEquity are toggled by the welfare flags; llMyReward is visible only
     * in ratio mode.
     */
    private LinearLayout llMyEquity, llMyNextEquity, llMyReward;
    private MultipleTextView mtvRewardPromotionRatio, mtvSubsidyPromotionRatio, mtvNextRewardPromotionRatio, mtvNextSubsidyPromotionRatio;
    private TextView tvRule;
    private RelativeLayout rlContactService, rlNextContactService;

    /**
     * Fires both requests one after another without waiting for either, so the two callbacks can
     * arrive in any order, and whichever runs first clears the refresh indicator.
     */
    private void getData() {
        presenter.loadInviteConfig();
        presenter.loadMyEquity();
    }

    /**
     * The Bundle is empty, and this class reads no arguments from it.
     */
    public static JwMultiFissionInviteEquityFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteEquityFragment fragment = new JwMultiFissionInviteEquityFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Resets the center background and shows llData on every call, so a refresh after a level-2
     * result restores the normal layout; myEquitySuccess then overrides both for level 2. The
     * upgrade label is set only for levels 0 and 1, so any other level keeps the label's previous
     * text.
     */
    private void setUiData(MultiFissionEquityBean data) {
        rlCenter.setBackground(ResUtils.getDrawable(R.drawable.ic_multi_fission_invite_equity_center_bg));
        llData.setVisibility(View.VISIBLE);
        if (data.getIdentityLevel() == 0) {
            tvLevelUpgrade.setText("V1升级中");
        } else if (data.getIdentityLevel() == 1) {
            tvLevelUpgrade.setText("V2升级中");
        }
        // A row appears only when its target is positive. For example, incomeScore 30 and
        // needIncomeScore 100 give a bar at 30 of 100 and the text "30/100". A target of 0 or less
        // hides the row.
        if (data.getNeedIncomeScore() > 0) {
            llIncome.setVisibility(View.VISIBLE);
            progressIncome.setMax(data.getNeedIncomeScore());
            // ProgressBar clamps progress to its max, so a score above the target fills the bar
            // while the text still shows the raw numbers, such as "120/100".
            progressIncome.setProgress(data.getIncomeScore());
            tvIncomeSpeed.setText(data.getIncomeScore() + "/" + data.getNeedIncomeScore());
        } else {
            llIncome.setVisibility(View.GONE);
        }
        if (data.getNeedInvitationNewScore() > 0) {
            llNewer.setVisibility(View.VISIBLE);
            progressNewer.setMax(data.getNeedInvitationNewScore());
            progressNewer.setProgress(data.getInvitationNewScore());
            tvNewerSpeed.setText(data.getInvitationNewScore() + "/" + data.getNeedInvitationNewScore());
        } else {
            llNewer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInviteConfig(InviteConfigBean data) {
        // Stops the spinner before the null check, so a null result still ends the refresh and
        // leaves every view as it was.
        swipe.setRefreshing(false);
        if (data != null) {
            if (!TextUtils.isEmpty(data.getAttentionDesc())) {
                llRule.setVisibility(View.VISIBLE);
                tvRule.setText(data.getAttentionDesc());
            } else {
                llRule.setVisibility(View.GONE);
            }
            //邀请奖励类型 2-按比例奖励; 其他-邀请卡片列表
            if (data.getInviteRewardType() == 2) {
                // Ratio mode: shows the share ratio, the reward row and the optional maximum, and
                // hides the card list.
                mtvShareRatio.setVisibility(View.VISIBLE);
                llMyReward.setVisibility(View.VISIBLE);
                cgvInviteRedRewardList.setVisibility(View.GONE);
                // The rate is treated as a fraction and scaled to a percentage before formatting,
                // so 0.15 gives 15 and then the "%" suffix.
                mtvShareRatio.setContentText(PriceFormatter.formatAmount((data.getUserRewardRate() * 100.0F)) + "%");
                mtvApprenticeReward.setContentText(PriceFormatter.formatAmount(data.getEffectRewardAmount()));
                mtvMyReward.setContentText(PriceFormatter.formatAmount(data.getMyRewardAmount()));
                // A maximum of 0 or less is read as no cap, and the row is hidden.
                if (data.getUserRewardMax() > 0.0F) {
                    mtvShareMaxReward.setVisibility(View.VISIBLE);
                    mtvShareMaxReward.setContentText(PriceFormatter.formatAmount(data.getUserRewardMax()));
                } else {
                    mtvShareMaxReward.setVisibility(View.GONE);
                }
                // In ratio mode the info-flow ad is shown on every config result, including each
                // refresh.
                AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            } else {
                // Card mode: hides the ratio views and fills the list from the config's task list.
                mtvShareRatio.setVisibility(View.GONE);
                llMyReward.setVisibility(View.GONE);
                mtvShareMaxReward.setVisibility(View.GONE);
                cgvInviteRedRewardList.setVisibility(View.VISIBLE);
                mInviteAdapter.replaceAll(data.getTaskList());
                // In card mode the info-flow ad is placed only when the task list is null or
                // empty, so it fills the space left by an empty list.
                if (data.getTaskList() == null || data.getTaskList().isEmpty()) {
                    AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the full two-request load; the indicator stops when a callback calls
                // setRefreshing(false).
                getData();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        tvPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid second tap returns early, so only one share flow starts.
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // The share is tagged with the Fission location; the listener only shows a toast
                // for each outcome and does nothing on start.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_cancel));
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        // Records the show statistic each time initView runs, before any view is bound.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.my_Benefits_show.key, DelayPutStatHelper.DelayPutStatMnum.my_Benefits_show.loc, true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rivAvatarNew = (RoundImageView) findViewById(R.id.riv_avatar_new);
        ivLevelNew = (ImageView) findViewById(R.id.iv_level_new);
        rlCenter = (RelativeLayout) findViewById(R.id.rl_center);
        llData = (LinearLayout) findViewById(R.id.ll_data);
        tvPromotion = (TextView) findViewById(R.id.tv_promotion);
        llMyEquity = (LinearLayout) findViewById(R.id.ll_my_equity);
        mtvRewardPromotionRatio = (MultipleTextView) findViewById(R.id.mtv_rewardPromotionRatio);
        mtvSubsidyPromotionRatio = (MultipleTextView) findViewById(R.id.mtv_subsidyPromotionRatio);
        rlContactService = (RelativeLayout) findViewById(R.id.rl_contact_service);
        llMyNextEquity = (LinearLayout) findViewById(R.id.ll_my_next_equity);
        mtvNextRewardPromotionRatio = (MultipleTextView) findViewById(R.id.mtv_nextRewardPromotionRatio);
        mtvNextSubsidyPromotionRatio = (MultipleTextView) findViewById(R.id.mtv_nextSubsidyPromotionRatio);
        rlNextContactService = (RelativeLayout) findViewById(R.id.rl_next_contact_service);
        llRule = (LinearLayout) findViewById(R.id.ll_rule);
        tvRule = (TextView) findViewById(R.id.tv_rule);
        cgvInviteRedRewardList = (RecyclerView) findViewById(R.id.cgv_invite_red_reward_list);
        tvLevelUpgrade = (TextView) findViewById(R.id.tv_level_upgrade);
        progressIncome = (ProgressBar) findViewById(R.id.progress_income);
        tvIncomeSpeed = (TextView) findViewById(R.id.tv_income_speed);
        progressNewer = (ProgressBar) findViewById(R.id.progress_newer);
        tvNewerSpeed = (TextView) findViewById(R.id.tv_newer_speed);
        mtvShareRatio = (MultipleTextView) findViewById(R.id.mtv_share_ratio);
        mtvShareMaxReward = (MultipleTextView) findViewById(R.id.mtv_share_max_reward);
        llMyReward = (LinearLayout) findViewById(R.id.ll_my_reward);
        mtvApprenticeReward = (MultipleTextView) findViewById(R.id.mtv_apprentice_reward);
        mtvMyReward = (MultipleTextView) findViewById(R.id.mtv_my_reward);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        llIncome = (LinearLayout) findViewById(R.id.ll_income);
        llNewer = (LinearLayout) findViewById(R.id.ll_newer);
        // The adapter starts with no data; getInviteConfig fills it later through replaceAll.
        mInviteAdapter = new InviteAdapter();
        cgvInviteRedRewardList.setLayoutManager(new LinearLayoutManager(_mActivity));
        cgvInviteRedRewardList.setAdapter(mInviteAdapter);
        // The bottom banner is placed once here; getData does not call it, so pull-to-refresh does
        // not reload it.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void myEquityFail(String msg) {
        // Only stops the spinner and shows the message, so equity views from an earlier success
        // keep their content.
        swipe.setRefreshing(false);
        ToastUtils.toast(msg);
    }

    @Override
    public void myEquitySuccess(MultiFissionEquityBean data) {
        // A null result stops the spinner but leaves the views unchanged.
        swipe.setRefreshing(false);
        if (data != null) {
            GlideUtils.with(getContext(), data.getAvatar(), rivAvatarNew, -1, R.drawable.ic_setting_avatar);
            GlideUtils.with(getContext(), data.getIdentityAvatar(), ivLevelNew);

            // setUiData must run before the level-2 check, because it resets the background and
            // llData that the check then overrides.
            setUiData(data);
            // At level 2 the progress area is hidden and the second background is used.
            if (data.getIdentityLevel() == 2) {//顶级
                rlCenter.setBackground(ResUtils.getDrawable(R.drawable.ic_multi_fission_invite_equity_center_bg2));
                llData.setVisibility(View.GONE);
            }
            // The current-equity block needs the welfare flag to equal 1; inside it, the
            // contact-service row appears only at level 2.
            if (data.getIsWelfare() == 1) {
                llMyEquity.setVisibility(View.VISIBLE);
                if (data.getIdentityLevel() == 2) {
                    rlContactService.setVisibility(View.VISIBLE);
                } else {
                    rlContactService.setVisibility(View.GONE);
                }
            } else {
                llMyEquity.setVisibility(View.GONE);
            }
            // The next-equity block needs the next-welfare flag to equal 1, and its
            // contact-service row appears only at level 1, so at most one of the two contact rows
            // is visible at a time.
            if (data.getIsNextWelfare() == 1) {
                llMyNextEquity.setVisibility(View.VISIBLE);
                if (data.getIdentityLevel() == 1) {
                    rlNextContactService.setVisibility(View.VISIBLE);
                } else {
                    rlNextContactService.setVisibility(View.GONE);
                }
            } else {
                llMyNextEquity.setVisibility(View.GONE);
            }

            // The percentage truncates toward zero rather than rounding. For example, a ratio of 0.125
            // gives 12.5, which displays as "+12%".
            int rewardPromotionRatio = new BigDecimal(String.valueOf(data.getRewardPromotionRatio())).movePointRight(2).intValue();
            mtvRewardPromotionRatio.setContentText("+" + rewardPromotionRatio + "%");
            // Converting through String.valueOf gives BigDecimal the short decimal text rather
            // than the exact binary value. For example, 0.29 stored as a double is slightly below
            // 0.29, so building the BigDecimal from the double directly would give 28 after
            // truncation, while the text "0.29" gives 29.
            int subsidyPromotionRatio = new BigDecimal(String.valueOf(data.getSubsidyPromotionRatio())).movePointRight(2).intValue();
            mtvSubsidyPromotionRatio.setContentText("+" + subsidyPromotionRatio + "%");
            // The next-level ratios use the same string-based percentage conversion, with the same
            // truncation.
            int nextRewardPromotionRatio = new BigDecimal(String.valueOf(data.getNextRewardPromotionRatio())).movePointRight(2).intValue();
            mtvNextRewardPromotionRatio.setContentText("+" + nextRewardPromotionRatio + "%");
            int nextSubsidyPromotionRatio = new BigDecimal(String.valueOf(data.getNextSubsidyPromotionRatio())).movePointRight(2).intValue();
            mtvNextSubsidyPromotionRatio.setContentText("+" + nextSubsidyPromotionRatio + "%");
        }
    }

    @Override
    protected int getLayoutId() {
        // Every view id looked up in initView must exist in this layout, or the matching field
        // stays null.
        return R.layout.fragment_multi_fission_invite_equity;
    }

    @Override
    protected void initData() {
        // The first load; later loads come only from pull-to-refresh.
        getData();
    }

}
