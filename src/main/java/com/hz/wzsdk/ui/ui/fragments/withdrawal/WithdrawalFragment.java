/*
 * Runs the withdrawal screen: loads the balance and withdrawal tiers, lets the user pick a tier,
 * and submits a withdrawal or sends the user to another app to complete it. getData asks
 * WithdrawalPresenter2 to reload on a background executor. The fragment updates its views in the
 * WithdrawalPageCallback methods it implements: onWithdrawalPageDataResult stores the config and
 * user info, marks the first tier for which isAvailable is false as selected, sorts the tiers by
 * amount and fills the grid. The withdraw button runs ban, risk and notice checks, then a login
 * check, and only then reads the selected tier to submit, launch or download. When a stored flag
 * is set, a two-step new-user guide is shown after the data arrives.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideClickCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskRefreshManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawalPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.WithdrawalPresenter2;
import com.hz.lib.xui.widget.guidview.ImageGuideView;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxAuthFailDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalModeGradAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements WithdrawalPageCallback so the presenter can report page data, load errors and
 * withdrawal results back to this screen. The withdraw button and the WeChat info row share the
 * overridden onClick.
 */
public class WithdrawalFragment extends BaseCoreFragment implements WithdrawalPageCallback {

    private View view;
    /**
     * 主布局
     */
    private ViewGroup mMainView;
    /**
     * 标题
     */
    private CustomToolBar mToolBar;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mSwipe;
    /**
     * 提现
     */
    private RelativeLayout mBtnWithdrawal;

    private ImageView ivWithDrawal;
    private ViewGroup ivWithDrawalLayout;
    private TextView tvWithDrawal;
    private ShapeTextView stvWithdrawalRecord;

    /**
     * 总余额
     */
    private RollingMultipleTextView mRmtvAvailableAmount;
    /**
     * rule
     */
    private TextView mTvTips;
    /**
     * 档位
     */
    private GridView mGridView;
    /**
     * 适配器
     */
    private WithdrawalModeGradAdapter mAdapter;
    /**
     * 微信信息
     */
    private LinearLayout mLlWxInfo;
    /**
     * 箭头
     */
    private ImageView mIvArrow;
    /**
     * 微信昵称
     */

    private TextView mCtvWxNick;
    /**
     * 微信状态
     */
    private TextView mCtvWxStatus;

    /**
     * 待审核金额
     */
    private MultipleTextView mTvCheckPending;

    /**
     * 提现手续费
     */
    private MultipleTextView mtvWithdrawalFee;

    /**
     * wzPresenter
     */
    @InjectPresenter
    private WithdrawalPresenter2 mPresenter;

    /**
     * recyclerview
     */
    private RecyclerView rcvRecord;
    /**
     * 提现记录
     */
    private RelativeLayout rlRecord;

    private TextView tvMore;


    private NestedScrollView nsvWithdrawal;

    /**
     * 新人福利指南
     */
    private ImageGuideView guideCaseView;


    private ImageGuideView guideCaseView1;

    /**
     * 广告布局
     */
    private FrameLayout flAdContainer;


    private LinearLayout llTipsCheck;

    private ImageView ivCheckStatus;

    /**
     * True while the rule text is collapsed to two lines, which is the starting state. Each click
     * on the expand/collapse row flips it.
     */
    private boolean checkUp = true;

    /**
     * 联系客服
     */
    private TextView tvContactService;

    /**
     * 展开/收起提示
     */
    private TextView tvTipsTitle;

    /**
     * mConfig
     */
    private WithdrawalConfigBean mConfigBean;
    /**
     * 用户信息
     */
    private MineInfo mMineInfo;

    /**
     * 节点
     */
    private WithdrawalNodeListBean mNodeListBean;

    private MultipleTextView mtvWithdrawalMoney;

    private RelativeLayout rl_fee;

    private ImageView ivWithdrawalTips;

    /**
     * Built lazily by getOneMoneyItem and then reused, so repeated calls return the same instance.
     */
    private WithdrawalConfigBean.WithdrawalModeBean mOneMoneyBean;

    /**
     * Kept in a field so its own confirm callback can dismiss it. Each call to showBindDialog
     * replaces it with a new dialog.
     */
    private CommonOneBtnDialog bindAccountDialog;

    /**
     * Creates a fixed tier on first use, with amount 1.0, isAssign 1 and FuncOpt "ONE_MONEY".
     * Later calls return the cached object unchanged.
     */
    private WithdrawalConfigBean.WithdrawalModeBean getOneMoneyItem() {
        if (mOneMoneyBean == null) {
            mOneMoneyBean = new WithdrawalConfigBean.WithdrawalModeBean();
            mOneMoneyBean.setAmount(1.0f);
            mOneMoneyBean.setDesc("直接提现");
            mOneMoneyBean.setFuncOpt("ONE_MONEY");
            mOneMoneyBean.setFuncType(2);
            mOneMoneyBean.setIsAssign(1);
            mOneMoneyBean.setIsNeedCheck(2);
            mOneMoneyBean.setName("一元提现");
            mOneMoneyBean.setRemark("一元提现");
        }
        return mOneMoneyBean;
    }

    /**
     * Runs before the list is sorted in onWithdrawalPageDataResult. The select flag is stored on
     * the item objects, so it stays with the chosen item after the reorder.
     */
    private void initWithdrawalConfig(WithdrawalConfigBean withdrawalData) {
        // Stops at the first mode for which isAvailable returns false and marks that mode as
        // selected. If every mode is available, nothing is selected here. An empty
        // list skips the loop.
        for (int i = 0; i < withdrawalData.getList().size(); i++) {
            WithdrawalConfigBean.WithdrawalModeBean item = withdrawalData.getList().get(i);
            if (!mPresenter.isAvailable(item)) {
                item.setSelect(true);
                refreshWithdrawBtn(item);
                break;
            }
        }
    }

    /**
     * Sets the withdraw button's icon, label and background for a tier. Every branch uses the same
     * background drawable, so only the icon and text tell the cases apart. Tiers whose isAssign is
     * not 2 get a plain "withdraw now" label and no icon.
     */
    private void refreshWithdrawBtn(WithdrawalConfigBean.WithdrawalModeBean mWithdrawalModeBean) {
        if (mWithdrawalModeBean.getIsAssign() == 2) {
            // AppNodeType is a boxed value, so it is null-checked before comparing it with 1. A
            // null value falls through to the target-app branch below.
            if (mWithdrawalModeBean.getAppNodeType() != null && 1 == mWithdrawalModeBean.getAppNodeType()) {
                if (mNodeListBean != null && mNodeListBean.getList() != null && mNodeListBean.getList().size() > 0) {
                    // When the running package is the configured package, no other app is needed
                    // and the button is labelled for a direct withdrawal.
                    if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        return;
                    }
                    // A non-empty result means the node list already contains the host package,
                    // which gets the same direct label as above.
                    if (!TextUtils.isEmpty(mNodeListBean.isExistPackage(mContext.getPackageName()))) {
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        return;
                    }
                    // Order of preference: an installed node app ("open"), then the node that
                    // findWzPackage returns ("download"), then the first node in the list
                    // ("download"). The list is known to be non-empty here, so get(0) is safe.
                    WithdrawalNodeListBean.NodeListItemBean mItemBean = mNodeListBean.hasInstallPackage();
                    if (mItemBean != null) {
                        ivWithDrawalLayout.setVisibility(View.VISIBLE);
                        GlideUtils.with(getActivity(), mItemBean.getAppIcon(), ivWithDrawal, 4);
                        tvWithDrawal.setText("打开" + mItemBean.getAppName() + "提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                    } else {
                        if (mNodeListBean.findWzPackage() != null) {
                            WithdrawalNodeListBean.NodeListItemBean mSuggestItem = mNodeListBean.findWzPackage();
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), mSuggestItem.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("下载" + mSuggestItem.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        } else {
                            WithdrawalNodeListBean.NodeListItemBean mSuggestItem = mNodeListBean.getList().get(0);
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), mSuggestItem.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("下载" + mSuggestItem.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        }
                    }
                } else {
                    // With no node list, the label comes from the tier's own target app: "open" if
                    // that package is installed, "download" otherwise.
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), mWithdrawalModeBean.getTarAppIconUrl(), ivWithDrawal, 4);
                    String txt = "";
                    if (AppUtils.isInstallApp(mWithdrawalModeBean.getTargetAppPackageName())) {
                        txt = "打开";
                    } else {
                        txt = "下载";
                    }
                    tvWithDrawal.setText(txt + mWithdrawalModeBean.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                }
            } else {
                // Same target-app labelling as above, used when the tier has no AppNodeType or its
                // value is not 1.
                ivWithDrawalLayout.setVisibility(View.VISIBLE);
                GlideUtils.with(getActivity(), mWithdrawalModeBean.getTarAppIconUrl(), ivWithDrawal, 4);
                String txt = "";
                if (AppUtils.isInstallApp(mWithdrawalModeBean.getTargetAppPackageName())) {
                    txt = "打开";
                } else {
                    txt = "下载";
                }
                tvWithDrawal.setText(txt + mWithdrawalModeBean.getTargetAppName() + "提现");
                mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
            }
        } else {
            ivWithDrawalLayout.setVisibility(View.GONE);
            tvWithDrawal.setText("立即提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        }
    }

    /**
     * 绑定微信dialog
     */
    private CommonOneBtnDialog showBindDialog() {
        // The fourth argument and icon choose the dialog's style. This dialog asks the user to
        // bind WeChat before withdrawing.
        bindAccountDialog = new CommonOneBtnDialog(_mActivity, "绑定微信", "请绑定微信再进行提现！", 1, "绑定微信", R.drawable.ic_bind_wx);
        bindAccountDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                bindAccountDialog.dismiss();
                // Runs the bind flow through QuickManager. Only onSuccess and onFail act; the
                // reward, video and ad callbacks are left empty.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.QuickListener() {
                    @Override
                    public void onRewardResult(boolean result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_text_bind_success);
                        // After a successful bind, the page data and the shared user info are both
                        // reloaded so the WeChat row and the eligibility checks see the new state.
                        getData();
                        UserInfoManager.getInstance().refreshUserInfo();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdShow(WzAdInfo adInfo) {

                    }
                });
            }
        });
        return bindAccountDialog;
    }

    /**
     * Shows a small popup above the tips icon with the WeChat fee and the user's withdrawn amount,
     * centred horizontally on the anchor.
     */
    private void showDescPop(View anchorView, String withdrawalFee, String withdralAmount) {
        //创建EasyPopup
        EasyPopup mSharePop = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_withdrawal_wx_tips, null);
        MultipleTextView mtvTotalAmount = contentView.findViewById(R.id.mtv_total_amount);
        MultipleTextView mtvWithdrawalAmount = contentView.findViewById(R.id.mtv_total_withdral_amount);
        mtvTotalAmount.setContentText(withdrawalFee);
        mtvWithdrawalAmount.setContentText(withdralAmount);
        mSharePop.setContentView(contentView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_63))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The content view is not laid out yet, so it is measured with UNSPECIFIED specs to get a
        // size for the position maths.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popWidth = contentView.getMeasuredWidth();
        int popHeight = contentView.getMeasuredHeight();
        // x centres the popup on the anchor and y places its bottom edge on the anchor's top.
        // Example: anchor at x=100, width 40, popup width 200 gives 100 + (40 - 200) / 2 = 20.
        mSharePop.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + (anchorView.getWidth() - popWidth) / 2, location[1] - popHeight);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mMainView = findViewById(R.id.main_view);
        mToolBar = findViewById(R.id.ctb_withdrawal);
        mSwipe = findViewById(R.id.srl_withdrawal);
        mBtnWithdrawal = findViewById(R.id.btn_withdrawal);
        ivWithDrawal = findViewById(R.id.iv_withdrawal);
        ivWithDrawalLayout = findViewById(R.id.iv_withdrawal_layout);
        tvWithDrawal = findViewById(R.id.tv_withdrawal);
        mRmtvAvailableAmount = findViewById(R.id.ctv_available_amount);
        stvWithdrawalRecord = findViewById(R.id.stv_withdrawal_record);
        view = findViewById(R.id.view);
        // Configures how the rolling balance view formats its number and unit. Later calls to
        // setContentText and runWithAnimation depend on this.
        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);
        mGridView = findViewById(R.id.gv_grade);
        mLlWxInfo = findViewById(R.id.ll_wx_info);
        mIvArrow = findViewById(R.id.iv_arrow);
        mCtvWxNick = findViewById(R.id.ctv_wx_nickname);
        mCtvWxStatus = findViewById(R.id.ctv_wx_status);
        mTvTips = findViewById(R.id.tv_tips);
        // A transparent selector removes the grid's default press highlight. Selection is shown
        // through each item's select flag, which the adapter renders.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mAdapter = new WithdrawalModeGradAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        rlRecord = findViewById(R.id.rl_record);
        /**
         * 更多
         */
        tvMore = findViewById(R.id.tv_more);
        /**
         * 列表
         */
        rcvRecord = findViewById(R.id.rcv);
        flAdContainer = findViewById(R.id.fl_ad_container);
        rcvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvCheckPending = findViewById(R.id.mtv_check_pending);
        mtvWithdrawalFee = findViewById(R.id.mtv_withdrawal_fee);

        ColourTextView ctbWdRecord = findViewById(R.id.ctb_wd_record);
        ctbWdRecord.getPaint().setFakeBoldText(true);
        // The bottom banner is requested once, when the views are bound. Reloading the page data
        // does not request it again.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        llTipsCheck = findViewById(R.id.ll_tips_check);
        ivCheckStatus = findViewById(R.id.iv_check_status);

        tvContactService = findViewById(R.id.tv_contact_service);
        tvTipsTitle = findViewById(R.id.tv_tips_title);

        mtvWithdrawalMoney = findViewById(R.id.mtv_withdrawal_money);
        ivWithdrawalTips = findViewById(R.id.iv_withdrawal_tips);
        rl_fee = findViewById(R.id.rl_fee);
        nsvWithdrawal = findViewById(R.id.nsv_withdrawal);
    }

    /**
     * Hides both guide overlays before the normal back handling, so an overlay attached to the
     * activity does not stay on screen after this page closes.
     */
    @Override
    public boolean onBackPressedSupport() {
        //关闭当前页面时关闭指南
        if (guideCaseView != null) {
            guideCaseView.hideGuide();
        }
        if (guideCaseView1 != null) {
            guideCaseView1.hideGuide();
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void initListener() {
        super.initListener();

        llTipsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Expanding removes the line limit; collapsing goes back to two lines. The title
                // text and arrow icon are switched to match.
                if (checkUp) {
                    tvTipsTitle.setText("收起");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_up);

                    mTvTips.setMaxLines(Integer.MAX_VALUE);

                    checkUp = false;
                } else {
                    tvTipsTitle.setText("展开");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_down);
                    mTvTips.setMaxLines(2);
                    checkUp = true;
                }
            }
        });

        tvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        stvWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWA_DETAIL");
            }
        });

        //档位
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes mConfigBean's list directly. This assumes the adapter
                // shows items in the same order as that list, which holds because the sorted list
                // is passed to replaceAll.
                WithdrawalConfigBean.WithdrawalModeBean item = mConfigBean.getList().get(i);
                if (!mPresenter.isAvailable(item)) {
                    // Gives single selection: only the clicked item is flagged, every other item
                    // is cleared, and then the adapter is refreshed with the same list.
                    for (int j = 0; j < mConfigBean.getList().size(); j++) {
                        if (j == i) {
                            mConfigBean.getList().get(j).setSelect(true);
                        } else {
                            mConfigBean.getList().get(j).setSelect(false);
                        }
                    }
                    mAdapter.replaceAll(mConfigBean.getList());
                    // Sets the button quickly from the tier's target app. refreshWithdrawBtn then
                    // runs and may replace this with the node-list labelling.
                    if (item.getIsAssign() == 2) {
                        ivWithDrawalLayout.setVisibility(View.VISIBLE);
                        GlideUtils.with(getActivity(), item.getTarAppIconUrl(), ivWithDrawal, 4);
                        String txt = "";
                        if (AppUtils.isInstallApp(item.getTargetAppPackageName())) {
                            txt = "打开";
                        } else {
                            txt = "下载";
                        }
                        tvWithDrawal.setText(txt + item.getTargetAppName() + "提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                    } else {
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                    }
                    // Returns here so a tier that can be selected never starts its own function
                    // below.
                    refreshWithdrawBtn(item);
                    return;
                }
                // Tiers for which isAvailable is true are not selectable. Clicking one starts the
                // function described by its FuncType, FuncOpt and FuncParam instead.
                QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
            }
        });

        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv) {
                pop();
            }
        });

        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        // Pull-to-refresh uses the same reload path as the first load. The spinner is stopped in
        // both the data and error callbacks.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mBtnWithdrawal.setOnClickListener(this);
        mLlWxInfo.setOnClickListener(this);
        // "More" opens the same withdrawal-detail destination as the record button, but without
        // the double-click guard.
        tvMore.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL"));

        ivWithdrawalTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The popup needs both the config (for the fee) and the user info (for the
                // withdrawn amount). If either is still missing, a "no data" toast is shown
                // instead.
                if (mConfigBean != null && mMineInfo != null) {
                    showDescPop(view, String.valueOf(mConfigBean.getWxFee()), String.valueOf(mMineInfo.getWithdrawAmount()));
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Gates run in order: fast double-click, device ban, then risk refresh. Each gate that
        // trips shows its dialog and stops before the notice dialog appears.
        if (v.getId() == R.id.btn_withdrawal) {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (BlackUserManager.getInstance().isBanCmWd()) {
                new JwBlackDialog(_mActivity, "设备异常，请联系客服").show();
                return;
            }
            if (RiskRefreshManager.getInstance().needRefresh()) {
                new JwBrushDialog(_mActivity, "设备异常，请联系客服", "").show();
                return;
            }
            // Notice dialog type 2 comes before any withdrawal. Its onQuit path continues the
            // withdrawal, while onOk leaves for another page instead.
            DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 2, new IndexNoticeDialog.NoticeCallback() {
                @Override
                public void onQuit() {
                    // A non-empty mobile number counts as being logged in. Without one, the user
                    // is asked to log in and bindPhone runs, which reloads the data after success.
                    if (mMineInfo != null && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                        withdrawal();
                    } else {
                        CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                bindPhone();
                            }
                        });
                        dialog.show();
                    }
                }

                @Override
                public void onOk() {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            });
        }

        if (v.getId() == R.id.ll_wx_info) {
            // A null mMineInfo takes the bound branch. Here the row only reacts when the config
            // says WeChat auth is needed; with no config, or without that need, the click does
            // nothing.
            if (mMineInfo == null || mMineInfo.getWxBind() == 1) {
                if (mConfigBean != null && mConfigBean.getWxIsNeedAuth() == 1) {
                    // Auth status 3 first shows a failure dialog explaining the payment info is
                    // wrong. Any other status goes straight to the user-info page.
                    if (mConfigBean.getWxAuthStatus() == 3) {
                        CommonOneBtnDialog changeDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        changeDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                changeDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-1");
                            }
                        });
                        changeDialog.show();
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-1");
                    }
                }
            } else {
                showBindDialog().show();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Asks DialogApi to show its dialog on the hosting activity as this page is destroyed.
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        // MineInfo events broadcast elsewhere refresh the header and WeChat row without reloading
        // the whole page. Other event types are only passed to the parent.
        if (obj instanceof MineInfo) {
            updateMineInfo((MineInfo) obj);
        }
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading overlay covers the main view until onWithdrawalPageDataResult or
        // onWithdrawalPageError hides it.
        showLoading(mMainView);
        getData();
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        // The page-show stat is recorded on every visibility change, whichever way it goes. A
        // reload is triggered only when the callback reports that the page is not visible.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, "", true);
        if (!isVisible) {
            getData();
        }
    }

    /**
     * Updates the balance, the WeChat row and the pending amount from the user info. A null
     * argument leaves everything, including the cached mMineInfo, unchanged.
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (null == mineInfo) return;
        mMineInfo = mineInfo;

        float amount = mineInfo.getAmount();
        mRmtvAvailableAmount.setContentText(String.valueOf(amount));
        // The value is set directly first, then the rolling animation runs towards the same value.
        mRmtvAvailableAmount.runWithAnimation(String.valueOf(amount));


        // Only 0 counts as unbound here. Any other value shows the nickname, and the arrow then
        // depends on whether the config needs auth.
        if (mineInfo.getWxBind() == 0) {
            mCtvWxStatus.setText("未绑定微信");
            mCtvWxNick.setText("绑定微信");
            mIvArrow.setVisibility(View.VISIBLE);
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        } else {
            mCtvWxStatus.setText("微信账号");
            mCtvWxNick.setText(mineInfo.getNickName());
            // When the config has not arrived yet, the arrow keeps whatever visibility it already
            // had.
            if (mConfigBean != null) {
                if (mConfigBean.getWxIsNeedAuth() == 1) {
                    mIvArrow.setVisibility(View.VISIBLE);
                } else {
                    mIvArrow.setVisibility(View.GONE);
                }
            }
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        }

        // The pending-review line is shown only for a positive amount; zero or a negative value
        // hides it.
        if (mineInfo.getCheckAmount() > 0) {
            mTvCheckPending.setVisibility(View.VISIBLE);
            mTvCheckPending.setContentText(String.valueOf(mineInfo.getCheckAmount()));
        } else {
            mTvCheckPending.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean configBean) {
        // Both loading indicators and the refresh spinner are cleared, and any earlier error view
        // is removed, before the new data is shown.
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);
        // Called after mConfigBean is assigned, so the arrow logic in updateMineInfo sees the
        // current config.
        this.mConfigBean = configBean;
        updateMineInfo(mineInfo);
        initWithdrawalConfig(configBean);
        // The rule text is made visible only when it is non-empty, and it is never hidden here.
        // The replace call turns literal backslash-n sequences from the data into real line
        // breaks.
        if (!TextUtils.isEmpty(configBean.getRule())) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(configBean.getRule().replace("\\n", "\n"));
        }

        // A percentage fee row is shown only when there is a rate and no fixed commission.
        // Example: a rate of 0.01 becomes 1.0, is formatted by NumberFormatUtils and gets "%"
        // appended. Otherwise the fee row is hidden and the spacer view is shown.
        if (configBean.getWechatCommissionRate() > 0 && configBean.getCommission() <= 0) {//当有手续费 且无固定的佣金时
            String withDrawalFee = NumberFormatUtils.doubleToString(configBean.getWechatCommissionRate() * 100) + "%";
            view.setVisibility(View.GONE);
            rl_fee.setVisibility(View.VISIBLE);
            mtvWithdrawalFee.setContentText(withDrawalFee);
        } else {
            view.setVisibility(View.VISIBLE);
            rl_fee.setVisibility(View.GONE);
        }
        Collections.sort(configBean.getList(), new Comparator<WithdrawalConfigBean.WithdrawalModeBean>() {
            @Override
            public int compare(WithdrawalConfigBean.WithdrawalModeBean o1, WithdrawalConfigBean.WithdrawalModeBean o2) {
                // The comparator returns the sign of the float difference instead of casting it to
                // int. A cast would turn 0.3 - 0.5 = -0.2 into 0 and treat the two amounts as
                // equal. The result is an ascending sort by amount.
                float v = o1.getAmount() - o2.getAmount();
                if (v > 0) {
                    return 1;
                }
                if (v < 0) {
                    return -1;
                }
                return 0;
            }
        });
        // The sorted list object is both handed to the adapter and kept in mConfigBean. The grid's
        // click positions therefore match mConfigBean's indices.
        mAdapter.replaceAll(configBean.getList());
        // The second guide step runs only while this stored flag is true, and showGuide clears it.
        // The post waits until layout has finished, so fullScroll and the on-screen positions the
        // guide reads are valid.
        if (SPUtils.getBoolean("newerGuideSecond", false)) {
            //设置页面滑动到底部
            nsvWithdrawal.post(new Runnable() {
                @Override
                public void run() {
                    nsvWithdrawal.fullScroll(NestedScrollView.FOCUS_DOWN);
                    showGuide();
                }
            });
        }

    }

    @Override
    public void onWithdrawalPageError() {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        showErrorView(mMainView);
    }

    @Override
    public void onWithdrawalResult(boolean success, boolean isFirst, String errorMessage, String errorCode, double amount) {
        // Only the branches that assign a dialog show one, through the dialog queue. The toast,
        // helper and reload branches do their own thing and queue nothing.
        AdDialog dialog = null;

        // On success the page reloads and a success dialog is built. errorMessage and errorCode
        // are passed to it as received.
        if (success) {
            getData();
            dialog = new WithdrawalSuccessDialog(getActivity(), errorMessage, errorCode, amount, getString(R.string.hzwz_text_withdrawal_success_desc));
        } else if (TextUtils.equals(errorCode, "600012") || TextUtils.equals(errorCode, "600013")) {
            dialog = new CommonDialog(_mActivity, "提现失败", errorMessage, "如有疑问，请联系", R.drawable.ic_identity_fail);
        } else if (TextUtils.equals(errorCode, "200089")) {
            dialog = new CommonDialog(_mActivity, "限制收款", errorMessage, "如有疑问，请联系", R.drawable.ic_limit_reward);
        } else if (TextUtils.equals(errorCode, "200081")) {
            dialog = new CommonDialog(_mActivity, "已申请提现", errorMessage, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);
        } else if (TextUtils.equals(errorCode, "200090")) {
            WithdrawDialogHelper.getInstance().showWechatBindError(_mActivity, "1");
        } else if (TextUtils.equals(errorCode, "200097")) {
            ToastUtils.toast(errorMessage);
        } else if (TextUtils.equals(errorCode, "200098")) {
            mPresenter.reload();
        } else if (mMineInfo == null || mMineInfo.getWxBind() != 1) {
            dialog = showBindDialog();
        } else {
            dialog = new CommonDialog(_mActivity, "提现失败", errorMessage, "如有疑问，请联系", R.drawable.ic_identity_fail);
        }

        if (null != dialog) {
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        }

        // Runs after every result, success or failure, so the withdrawal config is marked as
        // updated either way.
        ConfigStore.getInstance().markUpdated("updateWithdrawalCfg");
    }


    private void withdrawal(int withdrawId, int schemeId) {
        // Precondition: mMineInfo is non-null. The shown callers reach this only after checking
        // the mobile number on a non-null mMineInfo. Status 2 shows a dialog whose confirm still
        // submits the withdrawal and whose cancel opens a guide instead.
        if (mMineInfo.getWxAuthStatus() == 2) {//未认证
            WxAuthFailDialog wxAuthDialog = new WxAuthFailDialog(_mActivity);
            wxAuthDialog.setCallback(new WxAuthFailDialog.TwoButtonCallback() {
                @Override
                public void onConfirm() {
                    wxAuthDialog.dismiss();
                    mPresenter.submitWithdrawal(withdrawId, schemeId);
                }

                @Override
                public void onCancel() {
                    wxAuthDialog.dismiss();
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "WX_REAL_GUIDE");
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, wxAuthDialog);
        } else {
            mPresenter.submitWithdrawal(withdrawId, schemeId);
        }
    }

    /**
     * Starts the phone-binding flow. Only success acts, by reloading the page; failure and the
     * other callbacks are ignored.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {

            @Override
            public void onRewardResult(boolean result) {

            }

            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onSuccess(String result) {
                //绑定手机号后重新请求
                getData();
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdShow(WzAdInfo adTypeInner) {
            }
        });
    }

    /**
     * Builds no request when the config is missing or has no tiers; a "please select" toast is
     * shown instead.
     */
    private void withdrawal() {
        if (null == mConfigBean || mConfigBean.getList().size() == 0) {
            ToastUtils.toast(R.string.hzwz_tips_withdrawal_not_select);
            return;
        }

        List<WithdrawalConfigBean.WithdrawalModeBean> withdrawList = mConfigBean.getList();
        // Picks the first tier whose select flag is set. If no tier is flagged, the loop ends on
        // the last one. Example: three tiers, none flagged, gives index 2.
        WithdrawalConfigBean.WithdrawalModeBean withdrawalModeBean = withdrawList.get(0);
        for (int i = 0; i < mConfigBean.getList().size(); i++) {
            withdrawalModeBean = mConfigBean.getList().get(i);
            if (withdrawalModeBean.isSelect())
                break;
        }
        // isAssign 1 submits directly. 2 routes through another app. Any other value only shows a
        // backend-data error toast.
        if (withdrawalModeBean.getIsAssign() == 1) {
            withdrawal(withdrawalModeBean.getWithdrawId(), mConfigBean.getSchemeId());
        } else if (withdrawalModeBean.getIsAssign() == 2) {
            if (withdrawalModeBean.getAppNodeType() != null && 1 == withdrawalModeBean.getAppNodeType()) {
                // When running inside the configured package, the withdrawal is submitted here
                // without looking at the node list.
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    withdrawal(withdrawalModeBean.getWithdrawId(), mConfigBean.getSchemeId());
                    return;
                }
                if ((mNodeListBean != null && mNodeListBean.getList() != null && mNodeListBean.getList().size() > 0)) {
                    if (!TextUtils.isEmpty(mNodeListBean.isExistPackage(mContext.getPackageName()))) {
                        withdrawal(withdrawalModeBean.getWithdrawId(), mConfigBean.getSchemeId());
                        return;
                    }
                    // An installed app from the node list is launched so the withdrawal happens
                    // there. If there is no node list, or no installed node, the download page
                    // opens instead.
                    String packageNameFromAppStore = mNodeListBean.isInstallPackage();
                    if (!TextUtils.isEmpty(packageNameFromAppStore)) {
                        AppUtils.launchApp(packageNameFromAppStore);
                        return;
                    }
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
            } else {
                // The installed check runs before the empty-name check, so the error toast only
                // appears if isInstallApp reported true for an empty package name.
                if (AppUtils.isInstallApp(withdrawalModeBean.getTargetAppPackageName())) {
                    if (TextUtils.isEmpty(withdrawalModeBean.getTargetAppPackageName())) {
                        ToastUtils.toast("后端数据错误:code 1");
                        return;
                    }
                    AppUtils.launchApp(withdrawalModeBean.getTargetAppPackageName());
                } else {
                    // When the target app is not installed, its download URL must be non-empty.
                    // The URL is opened in a viewer and a hint toast is shown.
                    if (TextUtils.isEmpty(withdrawalModeBean.getTargetAppDownloadUrl())) {
                        ToastUtils.toast("后端数据错误:code 2");
                        return;
                    }
                    download(withdrawalModeBean.getTargetAppDownloadUrl());
                    ToastUtils.toast("下载即可在app内提现");
                }
            }

        } else {
            ToastUtils.toast("后端数据错误");
        }
    }

    /**
     * Opens the URL with any activity that can view it. The NEW_TASK flag lets mContext start it
     * even when mContext is not an activity.
     */
    public void download(String url) {
        try {
            Uri part = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(part);
            //DON'T forget add flags
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//有则打开，无则新建
            PackageManager pm = mContext.getPackageManager();
            // Resolving first means startActivity is called only when some activity handles the
            // intent. Any exception, such as an unparsable URL, is printed and the call ends
            // quietly.
            ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only schedules the reload on the single IO executor. This method changes no views; the page
     * updates later through the callback methods.
     */
    private void getData() {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... arg) {
                mPresenter.reload();
            }
        });
    }

    /**
     * 新人指南
     */
    private void showGuide() {
        //显示指南
        postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 100 ms later and does nothing if the page is no longer visible by then, for
                // example when the user has already left.
                if (!isSupportVisible()) {
                    return;
                }

                Animation aa = new AlphaAnimation(1f, 0f);
                aa.setDuration(200);

                // The focus rectangle for the first grid item is dp_105 wide and dp_60 tall. Its
                // origin is that item's screen position shifted by dp_52 and dp_25.
                int cirH = (int) ResUtils.getResources().getDimension(R.dimen.dp_60);
                int cirW = (int) ResUtils.getResources().getDimension(R.dimen.dp_105);

                // Precondition: the grid has at least one child laid out. It is read only after
                // the adapter is filled and the post has waited for layout.
                View itemView = mGridView.getChildAt(0);
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);

                int locationX = location[0];

                int locationY = location[1];

                int imageWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_117);
                int imageHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_126);

                // Builds an overlay that highlights the first tier and places the guide image
                // beside it. With closeOnTouch(false), the overlay does not close on a touch.
                guideCaseView = new ImageGuideView.Builder(_mActivity)
                        .focusRectAtPosition(locationX + (int) ResUtils.getResources().getDimension(R.dimen.dp_52), locationY + (int) getResources().getDimension(R.dimen.dp_25), cirW, cirH, new GuideClickCallback() {
                            @Override
                            public void onGuideClick() {
                            }
                        })
                        //设置引导图和引导图的宽高
                        .animationImage(R.drawable.ic_newer_guide_second, imageWidth, imageHeight)
                        //设置引导图的位置和偏移
                        .gravity(Gravity.START)
                        .imageMarginStart((int) ResUtils.getResources().getDimension(R.dimen.dp_6))
                        .imageMarginTop(locationY - (int) ResUtils.getResources().getDimension(R.dimen.dp_11))
                        .focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius((int) ResUtils.getResources().getDimension(R.dimen.dp_10)).fitSystemWindows()
                        .enableAutoTextPosition()
                        .fadeOutAnimation(aa)
                        .closeOnTouch(false)
                        .build();

                // The flag is cleared right after the guide is shown, so this guide appears only
                // once per stored flag.
                guideCaseView.showGuide();


                //关闭第二张的指南
                SPUtils.putBoolean("newerGuideSecond", false);

                // When the fade-out animation ends, this step is hidden and the withdraw-button
                // guide is chained after it.
                aa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //先关闭这张引导指南
                        guideCaseView.hideGuide();
                        //展示下一张引导指南
                        showWithdrawalGuide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 100);
    }


    /**
     * 提现引导指南
     */
    private void showWithdrawalGuide() {
        // Second guide step: highlights the withdraw button, again after 100 ms and only if the
        // page is still visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isSupportVisible()) {
                    return;
                }

                Animation aa = new AlphaAnimation(1f, 0f);
                aa.setDuration(200);

                int cirH = (int) ResUtils.getResources().getDimension(R.dimen.dp_49);
                int cirW = (int) ResUtils.getResources().getDimension(R.dimen.dp_245);

                int[] location = new int[2];
                // The focus rectangle is dp_245 by dp_49, placed from the button's screen position
                // shifted by dp_123 and dp_24.
                mBtnWithdrawal.getLocationOnScreen(location);

                int locationX = location[0];

                int locationY = location[1];

                int imageWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_257);
                int imageHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_203);

                // The image margin start centres a dp_245-wide area on the screen and then shifts
                // it left by dp_5. Example: a 1000 px screen with dp_245 resolving to 600 px gives
                // 200 minus dp_5.
                guideCaseView1 = new ImageGuideView.Builder(_mActivity)
                        .focusRectAtPosition(locationX + (int) ResUtils.getResources().getDimension(R.dimen.dp_123), locationY + (int) getResources().getDimension(R.dimen.dp_24), cirW, cirH, new GuideClickCallback() {
                            @Override
                            public void onGuideClick() {
                                // Tapping the highlighted area runs only the login check and the
                                // withdrawal. Unlike the button's onClick, it skips the ban, risk
                                // and notice steps.
                                if (mMineInfo != null && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                                    withdrawal();
                                } else {
                                    CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                                    dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            dialog.dismiss();
                                            bindPhone();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        })
                        //设置引导图和引导图的宽高
                        .animationImage(R.drawable.ic_newer_gudie_third, imageWidth, imageHeight)
                        //设置引导图的位置和偏移
                        .gravity(Gravity.START)
                        .imageMarginStart((ScreenUtils.getScreenWidth(_mActivity) - (int) ResUtils.getResources().getDimension(R.dimen.dp_245)) / 2 - (int) getResources().getDimension(R.dimen.dp_5))
                        .imageMarginTop(locationY - (int) ResUtils.getResources().getDimension(R.dimen.dp_95))
                        .focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius((int) ResUtils.getResources().getDimension(R.dimen.dp_30)).fitSystemWindows()
                        .enableAutoTextPosition()
                        .closeOnTouch(false)
                        .build();

                guideCaseView1.showGuide();

                // This listener hides the second guide step when the animation ends.
                aa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guideCaseView1.hideGuide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 100);
    }
}
