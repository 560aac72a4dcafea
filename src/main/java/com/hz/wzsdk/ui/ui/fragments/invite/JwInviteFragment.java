/*
 * Shows the invite screen: it loads the invite reward rules and the user's invite earnings, fills
 * the views from them, and opens share, login, team and rule screens on tap. initView binds every
 * view and must run before initListener and before any presenter callback arrives, since both use
 * the bound fields. initData, pull-to-refresh, becoming visible again and a successful phone bind
 * all call getData, which fires two presenter requests. Their answers come back through
 * getInviteConfig and multiFissionMyMoney (or its failure callback). getInviteConfig keeps the
 * last config in configBean, which later clicks read for URLs. It also switches the layout between
 * a revenue-share mode and a task-reward mode.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteConfigCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission2.RewardPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ApplyleaderDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PromotionNoticeDialog;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteAdapter;

/****************************
 * 邀请界面
 ****************************/

public class JwInviteFragment extends BaseCoreFragment implements InviteConfigCallback {
    private TextView tvInviteNow;
    private RecyclerView cgvInviteRedRewardList;
    /**
     * Read from the "isFromTab" argument set by newInstance; false when no arguments are attached.
     */
    private boolean isFromTab;
    /**
     * Filled by the base class through the injection annotation, so it must not be used before
     * that injection has run; getData relies on it.
     */
    @InjectPresenter
    RewardPresenter presenter;
    JwInviteAdapter inviteAdapter;
    private SwipeRefreshLayout swiper;
    /**
     * Holds the most recent non-null invite config. The apply-leader and team-management clicks
     * read URLs from it, so those taps depend on a config having loaded first.
     */
    private InviteConfigBean configBean;
    private TextView tvBecomeLeader;
    private LinearLayout llTop;
    private LinearLayout llNewerCount;
    private LinearLayout llEarnCount;
    private LinearLayout llRule;
    private LinearLayout llLeaderContent;
    private LinearLayout llLeader;
    private LinearLayout llApplyLeader;
    private LinearLayout llMyReward;
    private TextView tvInviteMyApprentPeople;
    private TextView tvInviteMyApprentAlreadyEarned;
    private MultipleTextView tvInviteWithdrawalAmount;
    private MultipleTextView mtvInviteAmount;
    private MultipleTextView tvLeaderContent;
    private TextView tvLookLeaderReward;
    private TextView tvLookLeaderRewardNew;
    private TextView tvApplyLeader;
    private TextView tvPromotionRule;
    private TextView tvRuleStatus;
    private TextView tvRule;
    private MultipleTextView mtvShareRatio;
    private MultipleTextView mtvApprenticeReward;
    private MultipleTextView mtvMyReward;
    private MultipleTextView mtvShareMaxReward;
    private RelativeLayout rlTeamManage;
    private TextView tvTeamManage;
    private TextView tvApprenticeWelfare;
    private RelativeLayout rlRule;
    /**
     * The rule block's own background drawable, recoloured in place by the welfare-link highlight
     * animation.
     */
    private GradientDrawable background;
    /**
     * Tracks whether the rule text is expanded; it starts true, so the first tap on the rule
     * header collapses it.
     */
    private boolean isShow = true;
    private ImageView ivRuleStatus;
    private NestedScrollView nsvInvite;
    private ImageView ivInviteNoTop;
    private RelativeLayout llInviteWithdrawalAmount;
    private MultipleTextView mtvInviteTitle;
    private RelativeLayout rlInviteTitle;
    private RelativeLayout rlInviteDesc;

    /**
     * Fires both requests without waiting on either; each result arrives separately through the
     * callbacks below.
     */
    private void getData() {
        presenter.loadInviteConfig();
        presenter.loadMultiFissionMoney();
    }

    /**
     * Stores isFromTab in a Bundle under the same key that initView reads back.
     */
    public static JwInviteFragment newInstance(boolean isFromTab) {
        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        JwInviteFragment fragment = new JwInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }
    /**
     * Receives the invite config, stops the refresh and loading indicators, and on null input
     * changes nothing else on screen.
     */
    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        swiper.setRefreshing(false);
        hideLoading(null);
        if (inviteConfigBean != null) {
            configBean = inviteConfigBean;
            // Both the rule block and the welfare link that scrolls to it are hidden when there is
            // no attention text, so the link never points at a hidden block.
            if (TextUtils.isEmpty(configBean.getAttentionDesc())) {
                rlRule.setVisibility(View.GONE);
                tvApprenticeWelfare.setVisibility(View.GONE);
            } else {
                rlRule.setVisibility(View.VISIBLE);
                tvApprenticeWelfare.setVisibility(View.VISIBLE);
            }

            tvRule.setText(inviteConfigBean.getAttentionDesc());
            // Reward type 2 shows the revenue-share layout and type 1 the task-list layout; any
            // other value leaves those views as they were from the previous load.
            if (inviteConfigBean.getInviteRewardType() ==2){
                rlInviteTitle.setVisibility(View.VISIBLE);
                rlInviteDesc.setVisibility(View.GONE);
                // The rate is treated as a fraction: 0.15 becomes 15.0 before formatting, and then
                // "%" is appended.
                mtvInviteTitle.setContentText((PriceFormatter.formatAmount(inviteConfigBean.getUserRewardRate()*100.0F)+"%"));
                mtvShareRatio.setVisibility(View.VISIBLE);
                llMyReward.setVisibility(View.VISIBLE);
                cgvInviteRedRewardList.setVisibility(View.GONE);

                //分成显示
                mtvShareRatio.setContentText((PriceFormatter.formatAmount(inviteConfigBean.getUserRewardRate()*100.0F)+"%"));
                mtvApprenticeReward.setContentText(PriceFormatter.formatAmount(inviteConfigBean.getEffectRewardAmount()));
                mtvMyReward.setContentText(PriceFormatter.formatAmount(inviteConfigBean.getMyRewardAmount()));
                //分成封顶
                if (inviteConfigBean.getUserRewardMax() > 0) {
                    mtvShareMaxReward.setVisibility(View.VISIBLE);
                    mtvShareMaxReward.setContentText(PriceFormatter.formatAmount(inviteConfigBean.getUserRewardMax()));
                } else {
                    mtvShareMaxReward.setVisibility(View.GONE);
                }
            }else if (inviteConfigBean.getInviteRewardType ()==1){
                rlInviteTitle.setVisibility(View.GONE);
                rlInviteDesc.setVisibility(View.VISIBLE);
                mtvInviteAmount.setContentText(PriceFormatter.formatAmount(inviteConfigBean.getTaskRewardAmount()));
                mtvShareRatio.setVisibility(View.GONE);
                //我的钱
                llMyReward.setVisibility(View.GONE);
                mtvShareMaxReward.setVisibility(View.GONE);
                //完成的详情显示
                cgvInviteRedRewardList.setVisibility(View.VISIBLE);
                // Replaces the adapter's rows with this config's task list, so a refresh does not
                // append duplicates.
                inviteAdapter.replaceAll(configBean.getTaskList());
            }
            // A required team size of zero or less hides the whole leader section.
            if (inviteConfigBean.getTeamNeedNum() > 0) {
                llLeader.setVisibility(View.VISIBLE);
            } else {
                llLeader.setVisibility(View.GONE);
            }

            // An isBindMember value of 1 switches the section to team management; any other value
            // shows the path to becoming a leader.
            if (inviteConfigBean.getIsBindMember() == 1) {
                tvBecomeLeader.setText("我的团队");
                tvLeaderContent.setVisibility(View.GONE);
                llLeaderContent.setVisibility(View.GONE);
                tvLookLeaderReward.setVisibility(View.GONE);
                llApplyLeader.setVisibility(View.GONE);
                rlTeamManage.setVisibility(View.VISIBLE);
            } else {
                tvBecomeLeader.setText("成为团长");
                // While invites are below the required count, the remaining number is shown. Once
                // the count is reached or exceeded, the apply button is shown instead.
                if (inviteConfigBean.getInviteNum() < inviteConfigBean.getTeamNeedNum()) {
                    // The subtraction is evaluated before the string concatenation, so 10 required
                    // and 4 invited displays "6".
                    tvLeaderContent.setContentText(inviteConfigBean.getTeamNeedNum() -
                            inviteConfigBean.getInviteNum() + "");
                    tvLeaderContent.setVisibility(View.VISIBLE);
                    llLeaderContent.setVisibility(View.VISIBLE);
                    tvLookLeaderReward.setVisibility(View.VISIBLE);
                    llApplyLeader.setVisibility(View.GONE);
                    rlTeamManage.setVisibility(View.GONE);
                } else {
                    tvLeaderContent.setVisibility(View.GONE);
                    llLeaderContent.setVisibility(View.GONE);
                    tvLookLeaderReward.setVisibility(View.GONE);
                    llApplyLeader.setVisibility(View.VISIBLE);
                    rlTeamManage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Share config results only end the refresh and loading indicators; the bean's contents are
     * not used here.
     */
    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        swiper.setRefreshing(false);
        hideLoading(null);
    }

    /**
     * Shows the loading indicator, then starts the first load; every result callback hides it
     * again.
     */
    @Override
    protected void initData() {
        showLoading(null);
        getData();
    }

    /**
     * Wires every click and refresh handler. Nearly all clicks first pass through
     * ClickUtils.isFastDoubleClick, so a quick second tap is ignored.
     */
    @Override
    protected void initListener() {
        // Pull-to-refresh repeats the full two-request load. The spinner stops when the first
        // callback returns, even if the other request is still pending.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });
        tvInviteNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the invite click statistic before deciding between the login dialog and
                // the share sheet.
                if (ClickUtils.isFastDoubleClick(v)) return;
                //邀请按钮点击
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_click.key, DelayPutStatHelper.DelayPutStatMnum.invite_click.loc, true);
                //判断是否绑定手机，已绑定弹分享弹窗，未绑定弹绑定弹窗
                //手机号为空
                MineInfo mine = UserInfoManager.getInstance().getUserInfo();
                // A missing user or an empty mobile number counts as not logged in, so a login
                // prompt appears instead of sharing.
                if (null == mine || TextUtils.isEmpty(mine.getMobile())) {
                    CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(
                            _mActivity, "登录提醒",
                            "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~",
                            0,
                            "登录会员", com.hz.wzsdk.ui.R.drawable.ic_dev_sim_remind);
                    // Confirming closes the dialog and starts phone binding; bindPhone reloads the
                    // data once binding succeeds.
                    confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            bindPhone();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // Shares with the Invitation location; each outcome only shows a toast, and
                    // the start callback does nothing.
                    ShareManager.INSTANCE.share(_mActivity, ShareLoc.Invitation, new HZShareListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_cancel));
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_failed));
                        }

                        @Override
                        public void onResult() {
                            ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_success));
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            }
        });

        // These rows open native screens through QuickManager by route key, with no data passed
        // from this fragment.
        llNewerCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE");
            }
        });

        llEarnCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INCOME");
            }
        });
        llInviteWithdrawalAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MONEY");
            }
        });
        llLeaderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
            }
        });
        tvLookLeaderReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Both leader-reward links open the same route with "invite" as the extra
                // argument.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LEADER_REWARD", "invite");
            }
        });
        tvLookLeaderRewardNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LEADER_REWARD", "invite");
            }
        });
        tvApplyLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                //申请团长点击
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_foreman_benefits.key, DelayPutStatHelper.DelayPutStatMnum.pop_foreman_benefits.loc, true);
                // Logs the leader-benefit statistic, then shows the apply dialog with the team
                // connect URL as its image path. This reads configBean, so it needs a config to
                // have loaded.
                showApplyleaderDialog(configBean.getTeamConnectUrl());
            }
        });
        tvPromotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "PROMOTION_RULE", "invite");
            }
        });
        tvTeamManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Opens the team admin URL from the last config in a web page.
                QuickManager.INSTANCE.startWithH5(_mActivity, configBean.getChAdminUrl(), "");
            }
        });

        llRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Toggles only the rule text's visibility along with the header label and arrow
                // icon; the rule block itself stays visible.
                if (isShow) {
                    tvRuleStatus.setText("展开");
                    ivRuleStatus.setImageResource(com.hz.wzsdk.ui.R.drawable.ic_invite_down);
                    tvRule.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    tvRuleStatus.setText("收起");
                    ivRuleStatus.setImageResource(com.hz.wzsdk.ui.R.drawable.ic_invite_up);
                    tvRule.setVisibility(View.VISIBLE);
                    isShow = true;
                }
            }
        });
        tvApprenticeWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                //收徒福利点击
                int startColor = ResUtils.getColor(com.hz.wzsdk.ui.R.color.hzwz_color_ffff);
                int endColor = ResUtils.getColor(com.hz.wzsdk.ui.R.color.color_ffd6d6);
                // Setting the end colour before the animator starts makes the block appear
                // highlighted during the scroll and the 500 ms pause.
                background.setColor(endColor);
                // This refers to the anonymous listener, whose private scrollToRule is used.
                // Posting it lets the scroll run on a later pass of the main loop.
                nsvInvite.post(this::scrollToRule);
                // Runs from the highlight colour back to the base colour over one second, with
                // ArgbEvaluator blending each channel.
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), endColor, startColor);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        background.setColor(color);
                    }
                });
                // The fade starts 500 ms after the tap, so the smooth scroll has time to bring the
                // block into view first.
                JwInviteFragment.this.rlRule.postDelayed(() -> startAnimator(valueAnimator), 500);
            }

            // Helper kept on the listener so the delayed lambda can start the animator it
            // captured.
            private void startAnimator(ValueAnimator valueAnimator) {
                valueAnimator.start();
            }

            // Scrolls so the top of the rule block lines up with the top of the scroll view's
            // content area.
            private void scrollToRule() {
                nsvInvite.smoothScrollTo(0, rlRule.getTop());
            }
        });
    }

    /**
     * Binds views and sets up the list. It also decides on the promotion-rule link and its
     * one-time dialog, and logs the page-show statistic.
     */
    @Override
    protected void initView() {
        // Without arguments, isFromTab keeps its default of false.
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }
        tvInviteNow = findViewById(com.hz.wzsdk.ui.R.id.tv_invite_now);
        // Pulses the invite button through scales 1.0, 1.05, 1.1, 1.05 and back to 1.0.
        AnimationUtils.startBreathAnimation(tvInviteNow, new float[]{1.0f, 1.05f, 1.1f,
                1.05f, 1.0f});
        llNewerCount = findViewById(com.hz.wzsdk.ui.R.id.ll_newer_count);
        tvInviteMyApprentPeople = findViewById(com.hz.wzsdk.ui.R.id.tv_invite_my_apprent_people);
        llEarnCount = findViewById(com.hz.wzsdk.ui.R.id.ll_earn_count);
        tvInviteMyApprentAlreadyEarned = findViewById(com.hz.wzsdk.ui.R.id.tv_invite_my_apprent_already_earned);
        llInviteWithdrawalAmount = findViewById(com.hz.wzsdk.ui.R.id.ll_invite_withdrawal_amount);
        tvInviteWithdrawalAmount = findViewById(com.hz.wzsdk.ui.R.id.tv_invite_withdrawal_amount);
        llLeaderContent = findViewById(com.hz.wzsdk.ui.R.id.ll_leader_content);
        tvLeaderContent = findViewById(com.hz.wzsdk.ui.R.id.tv_leader_content);
        llLeader = findViewById(com.hz.wzsdk.ui.R.id.ll_leader);
        tvLookLeaderReward = findViewById(com.hz.wzsdk.ui.R.id.tv_look_leader_reward);
        llApplyLeader = findViewById(com.hz.wzsdk.ui.R.id.ll_apply_leader);
        tvLookLeaderRewardNew = findViewById(com.hz.wzsdk.ui.R.id.tv_look_leader_reward_new);
        tvApplyLeader = findViewById(com.hz.wzsdk.ui.R.id.tv_apply_leader);
        tvPromotionRule = findViewById(com.hz.wzsdk.ui.R.id.tv_promotion_rule);
        // The promotion-rule link is shown only when the dynamic config, its app-in section and
        // its promote section all exist and the rules flag is not 0.
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getPromote() != null) {
            if (newDynamicConfig.getAppIn().getPromote().getIspresentationrules() == 0) {
                tvPromotionRule.setVisibility(View.GONE);
            } else {
                tvPromotionRule.setVisibility(View.VISIBLE);
                //晋升规则弹窗只弹一次
                if (SPUtils.getInt("promoteRule", 0) == 0) {
                    PromotionNoticeDialog promotionNoticeDialog = new PromotionNoticeDialog(_mActivity);
                    promotionNoticeDialog.show();
                    SPUtils.putInt("promoteRule", 1);
                }

            }
        } else {
            tvPromotionRule.setVisibility(View.GONE);
        }
        cgvInviteRedRewardList = findViewById(com.hz.wzsdk.ui.R.id.cgv_invite_red_reward_list);
        mtvShareRatio = findViewById(com.hz.wzsdk.ui.R.id.mtv_share_ratio);
        mtvApprenticeReward = findViewById(com.hz.wzsdk.ui.R.id.mtv_apprentice_reward);
        mtvMyReward = findViewById(com.hz.wzsdk.ui.R.id.mtv_my_reward);
        llMyReward = findViewById(com.hz.wzsdk.ui.R.id.ll_my_reward);
        mtvShareMaxReward = findViewById(com.hz.wzsdk.ui.R.id.mtv_share_max_reward);
        // The task list uses a vertical LinearLayoutManager; its rows are filled by
        // getInviteConfig in reward type 1.
        inviteAdapter = new JwInviteAdapter();
        cgvInviteRedRewardList.setLayoutManager(new LinearLayoutManager(_mActivity));
        cgvInviteRedRewardList.setAdapter(inviteAdapter);
        swiper = findViewById(com.hz.wzsdk.ui.R.id.swiper);
        //邀请界面展示
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_show.loc, true);
        tvBecomeLeader = findViewById(com.hz.wzsdk.ui.R.id.tv_become_leader);
        rlTeamManage = findViewById(com.hz.wzsdk.ui.R.id.rl_team_manage);
        tvTeamManage = findViewById(com.hz.wzsdk.ui.R.id.tv_team_manage);
        tvApprenticeWelfare = findViewById(com.hz.wzsdk.ui.R.id.tv_Apprentice_welfare);
        rlRule = findViewById(com.hz.wzsdk.ui.R.id.rl_rule);
        nsvInvite = findViewById(com.hz.wzsdk.ui.R.id.nsv_invite);
        // The cast needs the rule block's background to be a GradientDrawable; otherwise it throws
        // a ClassCastException here.
        background = (GradientDrawable) rlRule.getBackground();
        llTop = findViewById(com.hz.wzsdk.ui.R.id.ll_top);
        llRule = findViewById(com.hz.wzsdk.ui.R.id.ll_rule);
        tvRuleStatus = findViewById(com.hz.wzsdk.ui.R.id.tv_rule_status);
        ivRuleStatus = findViewById(com.hz.wzsdk.ui.R.id.iv_rule_status);
        tvRule = findViewById(com.hz.wzsdk.ui.R.id.tv_rule);
        ivInviteNoTop = findViewById(com.hz.wzsdk.ui.R.id.iv_invite_no_top);
        mtvInviteAmount = findViewById(com.hz.wzsdk.ui.R.id.mtv_invite_amount);
        rlInviteTitle = findViewById(com.hz.wzsdk.ui.R.id.rl_invite_title);
        rlInviteDesc = findViewById(com.hz.wzsdk.ui.R.id.rl_invite_desc);
        mtvInviteTitle = findViewById(com.hz.wzsdk.ui.R.id.mtv_invite_title);
    }

    /**
     * Fills the invite count, total earned and withdrawable amount. It also ends both indicators,
     * and a null bean leaves the old values showing.
     */
    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        swiper.setRefreshing(false);
        hideLoading(null);
        // Only the invite count is converted with String.valueOf; the two amounts are passed in as
        // the bean returns them.
        if (multiFissionMyMoneyBean != null) {
            tvInviteMyApprentPeople.setText(String.valueOf(multiFissionMyMoneyBean.getInviteNum()));
            tvInviteMyApprentAlreadyEarned.setText(multiFissionMyMoneyBean.getTotalAmount());
            tvInviteWithdrawalAmount.setContentText(multiFissionMyMoneyBean.getAvailableWithdrawal());
        }
    }

    /**
     * On failure, the indicators are cleared and the message is shown as a toast, while the
     * earnings fields keep their previous values.
     */
    @Override
    public void multiFissionMyMoneyFail(String msg) {
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return com.hz.wzsdk.ui.R.layout.fragment_invite;
    }

    /**
     * Reloads both requests each time the fragment becomes visible, without showing the loading
     * indicator first.
     */
    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // A hidden value of true means the fragment is being hidden, so no request is made.
        if (!hidden) {
            getData();
        }
    }

    /**
     * Starts the phone-binding flow through QuickManager with an empty extra argument. Only a
     * successful result has any effect here.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
            @Override
            public void onRewardResult(boolean bool) {

            }

            @Override
            public void onSuccess(String type) {
                // Reloads after binding so the screen reflects the newly bound account.
                getData();
            }

            @Override
            public void onFail(String type, String failMsg) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }
        });
    }

    /**
     * 申请团长弹窗
     */
    private void showApplyleaderDialog(String imagePath) {
        // Creates the dialog, hands it the image path, then shows it; the path must be set before
        // show is called.
        ApplyleaderDialog applyleaderDialog = new ApplyleaderDialog(_mActivity);
        applyleaderDialog.setImagePath(imagePath);
        applyleaderDialog.show();
    }

}
