/*
 * Drives an account page: it binds its views, shows a banner ad, loads the user's info and the
 * school tab through the injected presenter, and renders the results. Every load goes through
 * getData, which initData calls with false and every later reload calls with true. The
 * pull-to-refresh spinner and the loading indicator are cleared in onMineInfoResult. Each tappable
 * view ignores fast double taps, and all of them except the two contact buttons open a screen by
 * passing a string key to QuickManager. MineInfo can also arrive as an event, which updates the
 * header without touching the spinner.
 */
package com.hz.wzsdk.ui.ui.fragments.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.school.callback.SchoolTabListener;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

/**
 * Also acts as the school tab listener, so the school row's visibility follows the OnSchoolTab and
 * OnSchoolTabFail callbacks.
 */
public class MyFragment extends BaseCoreFragment implements SchoolTabListener {


    private FrameLayout flAdContainer;
    private ImageView stvJoinGroup;
    private ImageView stvOlineService;
    private RoundImageView rivAvatar;
    private TextView tvName;
    private ShapeTextView stvDevId;
    private TextView stvMemberId;
    private TextView tvAmount;
    private ImageView stvWithdrawal;
    private RelativeLayout rlIncomeDetail;
    private RelativeLayout rlWithdrawalRecord;
    private RelativeLayout rlProblem;
    private RelativeLayout rlSetting;
    private SwipeRefreshLayout mineSwipe;
    private RelativeLayout rlUserinfo;
    private ShapeTextView stvMasterid;
    private ImageView tvGotoInvite;
    private LinearLayout llMemberId;
    private RelativeLayout rlJwSchool;

    /**
     * Filled through the annotation rather than built here; getData dereferences it, so it must be
     * set before initData runs.
     */
    @InjectPresenter
    com.bytedance.sdk.commonsdk.biz.proguard.NcFIu516NcFIu495u516.MinePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // Records the page-show stat once, when the views are first bound, not on each reload.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.my_page_show.key, DelayPutStatHelper.DelayPutStatMnum.my_page_show.loc, true);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        stvJoinGroup = (ImageView) findViewById(R.id.stv_join_group);
        stvOlineService = (ImageView) findViewById(R.id.stv_oline_service);
        rivAvatar = (RoundImageView) findViewById(R.id.riv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        stvDevId = (ShapeTextView) findViewById(R.id.stv_devId);
        stvMemberId = (TextView) findViewById(R.id.tv_memberId);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        stvWithdrawal = (ImageView) findViewById(R.id.stv_withdrawal);
        rlIncomeDetail = (RelativeLayout) findViewById(R.id.rl_income_detail);
        rlWithdrawalRecord = (RelativeLayout) findViewById(R.id.rl_withdrawal_record);
        rlProblem = (RelativeLayout) findViewById(R.id.rl_problem);
        rlSetting = (RelativeLayout) findViewById(R.id.rl_setting);
        mineSwipe = (SwipeRefreshLayout) findViewById(R.id.mine_swipe);
        rlUserinfo = (RelativeLayout) findViewById(R.id.rl_userinfo);
        stvMasterid = (ShapeTextView) findViewById(R.id.stv_master_id);
        tvGotoInvite = (ImageView) findViewById(R.id.tv_goto_invite);
        llMemberId = (LinearLayout) findViewById(R.id.ll_member_id);
        rlJwSchool = (RelativeLayout) findViewById(R.id.rl_jw_school);


    }

    /**
     * Starts both requests together. The flag is passed straight to loadMineInfo: initData passes
     * false, while pull-to-refresh, a successful phone bind and onSupportVisible pass true.
     */
    private void getData(boolean boo) {
        presenter.loadMineInfo(boo);
        presenter.loadSchoolTab();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull goes through refreshData, so it reloads the same way as the other true-flag
        // paths; the spinner stops only when onMineInfoResult runs.
        mineSwipe.setOnRefreshListener(() -> refreshData());
        rlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler repeats this guard, so a second tap arriving too soon on the same
                // view is dropped before any screen is opened.
                if (ClickUtils.isFastDoubleClick(v))
                    return;

                // only guests are sent to bind a phone number
                if (LoginApi.getInstance().isLogin())
                    return;

                // Opens the phone-binding flow with an empty extra argument; only onSuccess and
                // onFail act, and the reward, video and ad callbacks are left empty.
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
                    @Override
                    public void onRewardResult(boolean b) {
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // reload the user info shortly after binding
                        showLoading(null);
                        // The one-second delay comes before the reload; the loading indicator
                        // shown just above stays up until onMineInfoResult hides it.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(true);
                            }
                        }, 1000L);

                    }

                    @Override
                    public void onFail(String errorType, String errorMsg) {
                        // Failures only show the message text; no reload happens, so the guest
                        // header stays as it was.
                        ToastUtils.toast(errorMsg);
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onAdShow(WzAdInfo wzAdInfo) {
                    }
                });

            }
        });
        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // The two contact buttons go through ContactServiceManager instead of
                // QuickManager: this one opens an entrance with the argument 1, and the next one
                // opens customer service.
                ContactServiceManager.getInstance().openEntrance(_mActivity, 1);

            }
        });
        stvOlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                ContactServiceManager.getInstance().openCustomerService();

            }
        });
        stvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;

                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });
        rlIncomeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INCOME_DETAIL_CASH");
            }
        });
        rlWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWA_DETAIL");
            }
        });
        rlProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                // The questions stat is sent before the screen opens, on every tap that passes the
                // double-tap guard.
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.questions_show.key, DelayPutStatHelper.DelayPutStatMnum.questions_show.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "COMMON_PROBLEM");
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;

                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SETTING");

            }
        });
        tvGotoInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIEND_ACTIVITY_HOME");

            }
        });
        rlJwSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;

                // This row can only be tapped while OnSchoolTab keeps it visible.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_SCHOOL");
            }
        });


    }

    private void refreshData() {
        getData(true);
    }

    /**
     * Hides the loading indicator and stops the spinner before rendering, so both are cleared even
     * when mineInfo is null and updateMineInfo returns early.
     */
    @Override
    public void onMineInfoResult(MineInfo mineInfo) {

        hideLoading(null);
        mineSwipe.setRefreshing(false);
        updateMineInfo(mineInfo);

    }


    /**
     * Shared by the presenter result and the event path. A null value leaves every view unchanged.
     */
    private void updateMineInfo(MineInfo mineInfo) {

        if (mineInfo == null)
            return;

        // Passes the avatar URL together with the default avatar drawable resource to the image
        // loader.
        GlideUtils.with(mContext, mineInfo.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_avatar);

        tvName.setText(mineInfo.getUserName());
        // A fixed prefix is joined directly to the device id, so a null id is printed as the text
        // null.
        stvDevId.setText("\u6e38\u5ba2ID\uff1a" + mineInfo.getDevId());


        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the view. For
        // example, a master id of "" gives GONE, while "12" shows 12.
        if (!TextUtils.isEmpty(mineInfo.getMasterId())) {
            stvMasterid.setVisibility(View.VISIBLE);
            stvMasterid.setText(mineInfo.getMasterId());
        } else {
            stvMasterid.setVisibility(View.GONE);
        }

        // the member id is only shown once a phone number is bound
        if (!TextUtils.isEmpty(mineInfo.getMobile())) {
            stvMemberId.setText(mineInfo.getMemberId());
            llMemberId.setVisibility(View.VISIBLE);
        } else {
            llMemberId.setVisibility(View.GONE);
        }
        // String.valueOf turns the amount into text exactly as it is, with no formatting or
        // rounding.
        tvAmount.setText(String.valueOf(mineInfo.getAmount()));
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Other event types are left to the superclass call above; a MineInfo event redraws the
        // header but does not stop the spinner or hide the loading indicator.
        if (event instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) event;

            updateMineInfo(mineInfo);
        }
    }

    @Override
    protected void initData() {
        getData(false);

        // The banner is requested once, when the page data is first loaded, into the ad container
        // at the page location read from ContentConfig.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());

    }


    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);


        if (!isVisible) {
            getData(true);

        }
    }


    @Override
    public void OnSchoolTab(JwSchoolTabBean jwSchoolTabBean) {
        // The row is shown only if the bean, its data list and at least one entry are all present.
        // A null bean, a null list or an empty list hides it, and a list with one item shows it.
        if (jwSchoolTabBean != null && jwSchoolTabBean.getData() != null && jwSchoolTabBean.getData().size() > 0) {
            rlJwSchool.setVisibility(View.VISIBLE);

        } else {
            rlJwSchool.setVisibility(View.GONE);
        }

    }

    @Override
    public void OnSchoolTabFail(String err) {
        // A failed request hides the row, so it never stays visible from an earlier success.
        rlJwSchool.setVisibility(View.GONE);
    }
}
