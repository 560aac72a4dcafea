/*
 * Builds the multi-level invite screen. initView binds the views, shows or hides the
 * promotion-rule row from dynamic config, and asks the user to log in when no mobile number is
 * cached. The injected presenter loads fission info, invite config and contract-signing status,
 * and it answers through the FissionInfoCallback methods here, which fill the views and open the
 * signing dialogs. The last fission result is kept in a field, and many click handlers read it, so
 * they do nothing or show a toast until a load succeeds. Signing status is requested again on
 * every visibility change, on pull-to-refresh, on the refresh button and after a phone bind.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionPresenter2;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.FissionInfoCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.LevelExclusiveDialog;
import com.hz.wzsdk.core.ui.dialog.RuleExplanationDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.ui.dialog.FddSignDialog;
import com.hz.wzsdk.ui.ui.dialog.FddSigningDialog;
import com.hz.wzsdk.ui.ui.dialog.FddSigningOneBtnDialog;

/**
 * Acts as both the fragment and the presenter's callback target, so every load result comes back
 * through the overridden callback methods below.
 */
public class JwMultiFissionInviteFragment extends BaseCoreFragment implements FissionInfoCallback {

    /**
     * Filled by the base class through the InjectPresenter annotation before initData runs. Every
     * network load goes through it, and its results come back through this class's callback
     * methods.
     */
    @InjectPresenter
    FissionPresenter2 presenter;
    private View rlMulInviteIndex;
    private ImageView ivIndexCenterLevel;
    private RelativeLayout rlInviteTitle;
    private RelativeLayout rlInviteDesc;
    private MultipleTextView mtvInviteAmount;
    private MultipleTextView mtvInviteTitle;
    private RoundImageView rivAvatar;
    private ShapeTextView stvRule;
    private TextView tvTotalPeople;
    private ImageView ivShowTotal;
    private TextView tvTodayReward;
    private TextView tvTodayAmount;
    private TextView tvYestodayAmount;
    private TextView tvAvailableWithdrawal;
    private TextView tvYesterdayAmount;
    private TextView tvEquityNum;
    private TextView tvPromotion;
    private RelativeLayout rlIncome;
    private RelativeLayout rlMoney;
    private RelativeLayout rlPromotion;
    private RelativeLayout rlPromotionRule;
    private RelativeLayout rlDisciple;
    private RelativeLayout rlInfo;
    private MultipleTextView mtvContactService;
    private FrameLayout flAdContainer;
    private View rl_no_level;
    private TextView tvRule, tv_rule_no_level;
    private RelativeLayout rlUserinfo;
    private RelativeLayout rlSign;
    private RelativeLayout rlExclusiveService;
    private TextView tvExclusiveService;
    private boolean isFromTab;
    private TextView tvRefresh;
    private LinearLayout llNoData;
    /**
     * Holds the latest fission result. It is null before the first success and also after the
     * server returns null, so every handler that reads it checks for null first.
     */
    private MultiFissionInfoBean multiFissionInfoBean;
    private SwipeRefreshLayout swipe;
    /**
     * Cached user. A null value or an empty mobile number is treated as "not logged in" wherever
     * it is checked. It is replaced when a MineInfo event arrives and when the refresh button is
     * tapped.
     */
    private MineInfo mineInfo;
    private MultipleTextView tvLeaderContent;

    /**
     * Stores the flag in the argument bundle under "isFromTab", the same key initView reads it
     * back from.
     */
    public static JwMultiFissionInviteFragment newInstance(boolean isFromTab) {
        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        JwMultiFissionInviteFragment fragment = new JwMultiFissionInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Starts two independent loads whose results arrive separately in multiFissionInfo or
     * multiFissionInfoFail and in getInviteConfig. Signing status is not part of this, so callers
     * that need it also call loadFddSignStatus.
     */
    private void getData() {
        presenter.loadMultiFissionInfo();
        presenter.loadInviteConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_new;
    }

    @Override
    protected void initView() {

        // Arguments can be absent when the fragment is built without newInstance. In that case the
        // flag keeps its default of false.
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }
        DelayPutStatHelper.DelayPutStatMnum invite_show = DelayPutStatHelper.DelayPutStatMnum.invite_show;
        // Sends the screen-show statistic each time the views are built, so a rebuilt view reports
        // the show again.
        DelayPutStatHelper.getInstance().putStat(invite_show.key, invite_show.loc, true);
        rlUserinfo = findViewById(R.id.rl_userinfo);
        swipe = findViewById(R.id.swipe);
        tvRule = findViewById(R.id.tv_rule);
        tv_rule_no_level = findViewById(R.id.tv_rule_no_level);
        rivAvatar = findViewById(R.id.riv_avatar);
        stvRule = findViewById(R.id.stv_rule);
        tvTotalPeople = findViewById(R.id.tv_today_active_people);
        ivShowTotal = findViewById(R.id.iv_show_total);
        tvTodayReward = findViewById(R.id.tv_today_reward);
        tvTodayAmount = findViewById(R.id.tv_todayAmount);
        tvYestodayAmount = findViewById(R.id.tv_yestodayAmount);
        tvLeaderContent = findViewById(R.id.tv_leader_content);
        tvEquityNum = findViewById(R.id.tv_equity_num);
        tvPromotion = findViewById(R.id.tv_stv_promotion);
        // Keyframe scales that grow the share button up to 110% and back to normal size, giving
        // the breathing effect.
        AnimationUtils.startBreathAnimation(tvPromotion, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
        rlMoney = findViewById(R.id.rl_money);
        rlIncome = findViewById(R.id.rl_income);
        flAdContainer = findViewById(R.id.fl_ad_container);
        rlPromotion = findViewById(R.id.rl_promotion);
        rlDisciple = findViewById(R.id.rl_disciple);
        rlInfo = findViewById(R.id.rl_info);
        tvAvailableWithdrawal = findViewById(R.id.tv_availableWithdrawal);
        tvYesterdayAmount = findViewById(R.id.tv_yesterdayAmount);
        llNoData = findViewById(R.id.ll_no_data);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvRefresh = findViewById(R.id.tv_refresh);
        rl_no_level = findViewById(R.id.rl_no_level);
        rlMulInviteIndex = findViewById(R.id.rl_mul_invite_index);
        ivIndexCenterLevel = findViewById(R.id.iv_index_center_level);
        rlSign = findViewById(R.id.rl_sign);
        rlPromotionRule = findViewById(R.id.rl_promotion_rule);
        rlInviteTitle = findViewById(R.id.rl_invite_title);
        rlInviteDesc = findViewById(R.id.rl_invite_desc);
        mtvInviteAmount = findViewById(R.id.mtv_invite_amount);
        mtvInviteTitle = findViewById(R.id.mtv_invite_title);
        rlExclusiveService = findViewById(R.id.rl_exclusive_service);
        tvExclusiveService = findViewById(R.id.tv_exclusiveService);

        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        // The row is hidden whenever any part of the config chain is missing. Otherwise the
        // presentation-rules flag decides: 0 hides the row and any other value shows it.
        if (newDynamicConfig == null || newDynamicConfig.getAppIn() == null || newDynamicConfig.getAppIn().getPromote() == null) {
            rlPromotionRule.setVisibility(View.GONE);
        } else {
            if (newDynamicConfig.getAppIn().getPromote().getIspresentationrules() == 0) {
                rlPromotionRule.setVisibility(View.GONE);
            } else {
                rlPromotionRule.setVisibility(View.VISIBLE);
            }
        }

        mineInfo = UserInfoManager.getInstance().getUserInfo();

        // This check runs only once, when the view is built. The prompt does not stop initData
        // from loading, and confirming it dismisses the dialog and starts the phone-binding flow.
        if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {
            CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity, "登录提醒",
                    "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~", 0, "登录会员", R.drawable.ic_dev_sim_remind);
            confirmDialog.setConfirmCallback(() -> {
                confirmDialog.dismiss();
                bindPhone();
            });
            confirmDialog.show();
        }
    }

    @Override
    protected void initData() {
        // The loading indicator is hidden later by whichever callback arrives: multiFissionInfo,
        // multiFissionInfoFail, fddSignStatus or fddSignStatusFail.
        showLoading(null);
        getData();
    }

    /**
     * Shows a small popup centred above the anchor. The content is measured with UNSPECIFIED specs
     * to get its natural size before it is shown. x is anchorX + (anchorWidth - popWidth) / 2 and
     * y is anchorY - popHeight. For example, an anchor at (300, 800) that is 40 wide, with a
     * 120x60 popup, gives x = 300 + (40 - 120) / 2 = 260 and y = 800 - 60 = 740.
     */
    private void showDescPop(View anchor, String text) {
        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View popView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_total_people, null);
        MultipleTextView mtvTotalAmount = popView.findViewById(R.id.mtv_total_amount);
        mtvTotalAmount.setContentText(text);
        easyPopup.setContentView(popView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_25))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();
        int[] onScreenPos = new int[2];
        anchor.getLocationOnScreen(onScreenPos);
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popWidth = popView.getMeasuredWidth();
        int popHeight = popView.getMeasuredHeight();
        // Gravity 0 places the popup at the absolute screen coordinates computed above.
        easyPopup.showAtLocation(anchor, 0, onScreenPos[0] + (anchor.getWidth() - popWidth) / 2, onScreenPos[1] - popHeight);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this method starts with the same fast-double-click guard,
                // so a second tap in quick succession is ignored.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Tapping the user area only does something when the user is not logged in. In
                // that case it goes straight to phone binding, without the reminder dialog.
                if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile()))
                    bindPhone();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything, including signing status. The spinner is
                // stopped in multiFissionInfo or multiFissionInfoFail, not here.
                showLoading(null);
                getData();
                presenter.loadFddSignStatus();
            }
        });
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Both rule views open the same activity rules text. Before any fission data has
                // arrived, the tap does nothing.
                if (multiFissionInfoBean != null)
                    new RuleExplanationDialog(_mActivity, "活动说明", multiFissionInfoBean.getActRule(), R.drawable.ic_explain_rules).show();
            }
        });
        tv_rule_no_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (multiFissionInfoBean != null)
                    new RuleExplanationDialog(_mActivity, "活动说明", multiFissionInfoBean.getActRule(), R.drawable.ic_explain_rules).show();
            }
        });
        stvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_EQUITY");
            }
        });
        tvPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Shares from the fission location and shows a toast for cancel, success or error.
                // The start event has no action.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_cancel));
                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_failed));
                    }
                });
            }
        });
        rlMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MONEY");
            }
        });
        rlIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INCOME");
            }
        });
        rlPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_PROMOTION");
            }
        });

        rlDisciple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE");
            }
        });

        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INFO");
            }
        });

        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
                // Records a throttled statistic each time the customer-service entry is tapped,
                // after the service screen is opened.
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变首页页面(进入 [链接地址])");
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Re-reads the user from the manager instead of trusting the cached field, so a
                // login that finished elsewhere is noticed here. A logged-out user gets the login
                // prompt; otherwise fission data, invite config and signing status are reloaded.
                mineInfo = UserInfoManager.getInstance().getUserInfo();
                if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {

                    CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity, "登录提醒",
                            "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                    confirmDialog.setConfirmCallback(() -> {
                        confirmDialog.dismiss();
                        bindPhone();
                    });
                    confirmDialog.show();
                } else {
                    showLoading(null);
                    getData();
                    presenter.loadFddSignStatus();
                }
            }
        });

        ivShowTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The popup shows the total invite count from the last result. Without data, only
                // a toast is shown.
                if (multiFissionInfoBean != null)
                    showDescPop(v, multiFissionInfoBean.getTotalInviteNum());
                else
                    ToastUtils.toast("暂无数据");
            }
        });


        rlPromotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Unlike the other shortcuts, this one passes an extra "mulinvite" argument with
                // the PROMOTION_RULE key.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "PROMOTION_RULE", "mulinvite");
            }
        });

        rlSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SIGN_PDF");
            }
        });
        rlExclusiveService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the level-exclusive dialog with the team connect URL from the last result.
                // The tap does nothing until data has loaded.
                if (multiFissionInfoBean != null)
                    new LevelExclusiveDialog(_mActivity, multiFissionInfoBean.getTeamConnectUrl()).show();
            }
        });
    }


    /**
     * 多级裂变信息
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        // Stops both the swipe spinner and the loading view first, whether or not the result is
        // null.
        swipe.setRefreshing(false);
        hideLoading(null);
        // Stored even when null, so later clicks see that no data is available.
        this.multiFissionInfoBean = multiFissionInfoBean;
        if (multiFissionInfoBean != null) {
            tvRule.setVisibility(View.VISIBLE);
            // tvRule is shown for any non-null result, but the no-level rule link appears only
            // when the rule text is non-empty.
            if (!TextUtils.isEmpty(multiFissionInfoBean.getActRule())) {
                tv_rule_no_level.setVisibility(View.VISIBLE);
            } else {
                tv_rule_no_level.setVisibility(View.GONE);
            }
            stvRule.setVisibility(View.VISIBLE);
            // Level -1 switches to the no-level layout. Any other level shows the index layout
            // with the level image.
            if (multiFissionInfoBean.getIdentityLevel() == -1) {//无等级
                rl_no_level.setVisibility(View.VISIBLE);
                rlMulInviteIndex.setVisibility(View.GONE);
            } else {
                rl_no_level.setVisibility(View.GONE);
                rlMulInviteIndex.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext, multiFissionInfoBean.getIdentityAvatar(), ivIndexCenterLevel);
                // Level 0 hides the exclusive-service row, and levels 1 and 2 show it with their
                // own label. Any other level leaves the row in whatever state it had before.
                if (multiFissionInfoBean.getIdentityLevel() == 0) {
                    rlExclusiveService.setVisibility(View.GONE);
                }
                if (multiFissionInfoBean.getIdentityLevel() == 1) {
                    rlExclusiveService.setVisibility(View.VISIBLE);
                    tvExclusiveService.setText("V1权益专属");
                }
                if (multiFissionInfoBean.getIdentityLevel() == 2) {
                    rlExclusiveService.setVisibility(View.VISIBLE);
                    tvExclusiveService.setText("V2权益专属");
                }
            }
            GlideUtils.with(mContext, multiFissionInfoBean.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_avatar);
            // The active count is concatenated with an empty string to make text for setText. The
            // other counts are passed to setText directly.
            tvTotalPeople.setText(multiFissionInfoBean.getTodayActiveNum() + "");
            tvTodayReward.setText(multiFissionInfoBean.getTodayAmount());
            tvTodayAmount.setText(multiFissionInfoBean.getTodayInviteNum());
            tvYestodayAmount.setText(multiFissionInfoBean.getYesterdayInviteNum());
            tvEquityNum.setText(multiFissionInfoBean.getDirectNum());
            // Both money fields are shown with a yuan sign in front of the raw value, which is not
            // passed through PriceFormatter.
            tvAvailableWithdrawal.setText("¥" + multiFissionInfoBean.getAvailableWithdrawal());
            tvYesterdayAmount.setText("¥" + multiFissionInfoBean.getYesterdayAmount());
        } else {
            // A null result is handled like having no level, and all three rule entries are hidden
            // as well.
            rl_no_level.setVisibility(View.VISIBLE);
            rlMulInviteIndex.setVisibility(View.GONE);
            tvRule.setVisibility(View.GONE);
            tv_rule_no_level.setVisibility(View.GONE);
            stvRule.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the URL with a VIEW intent in a new task. The only caller checks that the URL is
     * non-empty before calling.
     */
    private void startFdd(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 多级裂变信息失败
     */
    @Override
    public void multiFissionInfoFail(String msg) {
        // Failure switches to the no-level layout and shows the server message. Unlike a null
        // result, it leaves the rule entries as they were.
        swipe.setRefreshing(false);
        hideLoading(null);
        rl_no_level.setVisibility(View.VISIBLE);
        rlMulInviteIndex.setVisibility(View.GONE);
        ToastUtils.toast(msg);
    }

    @Override
    public void fddSignStatus(FddSignStatusBean fddSignStatusBean) {
        hideLoading(null);
        if (fddSignStatusBean == null) {
            return;
        }
        // Each status sets the visibility of the sign row. Only status 2 shows it; every other
        // status hides it.
        switch (fddSignStatusBean.getIsSign()) {
            // Not signed: tapping confirm opens online contract signing, and tapping cancel sends
            // the user to the home shortcut.
            case 1://未签约
                rlSign.setVisibility(View.GONE);
                FddSignDialog fddSignDialog = new FddSignDialog(_mActivity);
                fddSignDialog.show();
                fddSignDialog.setListener(new FddSignDialog.SignDialogListener() {
                    @Override
                    public void onConfirm() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "ONLINE_CONTRACT_SIGNING");
                    }

                    @Override
                    public void onCancel() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");

                    }
                });


                break;
            // Statuses 3 and 6 share the in-progress dialog. Confirm opens the signer's task URL
            // when there is one and otherwise shows a toast; cancel goes home.
            case 3:// 合同签署中
            case 6:
                rlSign.setVisibility(View.GONE);
                FddSigningDialog fddSigningDialog = new FddSigningDialog(_mActivity,
                        "合同签署中", "合同已创建，请前往签署", "考虑一下", "前往签署");
                fddSigningDialog.show();
                fddSigningDialog.setListener(new FddSigningDialog.SigningDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (!TextUtils.isEmpty(fddSignStatusBean.getActorSignTaskUrl())) {
                            startFdd(fddSignStatusBean.getActorSignTaskUrl());
                        } else {
                            ToastUtils.toast("未获取到合同链接");
                        }
                    }

                    @Override
                    public void onCancel() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                break;

            // Signed: the row is shown, and the success dialog appears only once. The flag is
            // saved right after the dialog is shown, so later visibility changes skip the dialog
            // through the early return.
            case 2: //合同已完成
                rlSign.setVisibility(View.VISIBLE);
                if (SPUtils.getBoolean("isShowFddSignSuccess", false)) {
                    // Leaving the method here has the same effect as break, since nothing follows
                    // the switch.
                    return;
                }
                FddSigningOneBtnDialog oneBtnDialog = new FddSigningOneBtnDialog(_mActivity,
                        "签署完成", "合同签署成功", 0, "我知道了", false);
                oneBtnDialog.show();
                SPUtils.putBoolean("isShowFddSignSuccess", true);
                oneBtnDialog.setListener(new FddSigningOneBtnDialog.SigningOneBtnListener() {
                    @Override
                    public void onConfirm() {
                        oneBtnDialog.dismiss();
                    }
                });
                break;
            // Failure and status 5 both show a one-button dialog whose confirm dismisses it and
            // goes home. The last constructor argument is false here and true for status 5.
            case 4: //合同失败
                rlSign.setVisibility(View.GONE);
                FddSigningOneBtnDialog failDialog = new FddSigningOneBtnDialog(_mActivity,
                        "签署失败通知", "合约签署失败，请联系客服重新签署", 1, "我知道了", false);
                failDialog.show();
                failDialog.setListener(new FddSigningOneBtnDialog.SigningOneBtnListener() {
                    @Override
                    public void onConfirm() {
                        failDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                break;
            case 5: //任务签署中
                rlSign.setVisibility(View.GONE);
                FddSigningOneBtnDialog taskDialog = new FddSigningOneBtnDialog(_mActivity,
                        "任务签署中", "任务签署审核中，请稍后继续", 1, "我知道了", true);
                taskDialog.show();
                taskDialog.setListener(new FddSigningOneBtnDialog.SigningOneBtnListener() {
                    @Override
                    public void onConfirm() {
                        taskDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                break;
            default:
                // Any unknown status hides the sign row and shows no dialog.
                rlSign.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void fddSignStatusFail(String msg) {
        // On failure the sign row keeps whatever visibility it had from the last successful
        // status.
        hideLoading(null);
        ToastUtils.toast(msg);
    }


    /**
     * Starts the phone-binding shortcut. Only success has an effect, reloading fission data,
     * invite config and signing status; the ad, fail, video and reward callbacks are left empty.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.QuickCallback() {
            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onFail(String msg, String act) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardResult(boolean result) {

            }

            @Override
            public void onSuccess(String msg) {
                getData();
                presenter.loadFddSignStatus();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A MineInfo event replaces the cached user and reloads fission data and invite config.
        // Signing status is not reloaded here.
        if (event instanceof MineInfo) {
            mineInfo = (MineInfo) event;
            getData();
        }
    }

    @Override
    public void onSupportVisible(boolean isVisiblem) {
        super.onSupportVisible(isVisiblem);
        // Signing status is requested each time the fragment becomes visible, whatever the passed
        // flag is. The signing dialogs for statuses 1, 3 to 6 can therefore appear again on every
        // return.
        presenter.loadFddSignStatus();
    }

    @Override
    public void getInviteConfig(InviteConfigBean config) {
        // A null config leaves the invite views unchanged, and so does any reward type other than
        // 1 or 2.
        if (config != null) {
            //邀请奖励状态{枚举：1-固定金额 2-比例金额}
            if (config.getInviteRewardType() == 1) {
                rlInviteTitle.setVisibility(View.GONE);
                rlInviteDesc.setVisibility(View.VISIBLE);
                // Fixed-amount mode shows the description block. The amount line is shown only for
                // a positive task reward and is hidden for zero or negative values.
                if (config.getTaskRewardAmount() > 0) {
                    mtvInviteAmount.setVisibility(View.VISIBLE);
                    mtvInviteAmount.setContentText(PriceFormatter.formatAmount(config.getTaskRewardAmount()));
                } else {
                    mtvInviteAmount.setVisibility(View.GONE);
                }
            } else if (config.getInviteRewardType() == 2) {
                rlInviteTitle.setVisibility(View.VISIBLE);
                rlInviteDesc.setVisibility(View.GONE);
                // Ratio mode shows the rate as a percentage. For example, a rate of 0.15 becomes
                // formatAmount(15.0) followed by "%".
                mtvInviteTitle.setContentText(PriceFormatter.formatAmount(config.getUserRewardRate() * 100) + "%");
            }
        }
    }
}
