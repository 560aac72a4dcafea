/*
 * Settings screen that loads the user's profile through an injected presenter and renders phone,
 * WeChat, user id and device id rows from it. Results come back through the SettingView callbacks
 * or through onEvent, and both paths go through updateMineInfo, which also keeps the latest
 * MineInfo in a field that the phone row reads on click. Bind, logout and unbind flows are started
 * from row listeners, and every bind or logout outcome ends in getData so the rows are refreshed.
 * Two ad slots are filled once, when the view is built.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.IILeu502IILeub5cu502.SettingView;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.UWgwu2a7UWgwuae1u2a7.PackageInfoUtils;
import com.hz.lib.xutil.app.CacheUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.LatestVersionDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;
import com.hz.wzsdk.ui.ui.dialog.UnRegisterDialog;

/**
 * Implementing SettingView lets the presenter report back through onMineInfoResult,
 * onCheckWechatResult, onCheckWechatResultFail and onError.
 */
public class SettingFragment extends BaseCoreFragment implements SettingView {
    /**
     * Never assigned in this class; it must be in place before getData runs, because getData, the
     * WeChat row and the upload row all call it directly.
     */
    @InjectPresenter
    private com.bytedance.sdk.commonsdk.biz.proguard.uTmYu517uTmYu4a7u517.SettingPresenter mSettingPresenter;
    private CustomToolBar mToolBar;
    private RelativeLayout mRlPhone;
    private TextView mCtvPhone;
    private RelativeLayout mRlWechat;
    private TextView mCtvWeChat;
    private RelativeLayout mRlAgreement;
    private RelativeLayout mRlPrivacy;
    private RelativeLayout mRlVersion;
    private RelativeLayout mRlUpload;
    private MultipleTextView mVersion;
    private ImageView mNewIcon;
    private TextView mCtvExit;
    private RelativeLayout mRlExit;
    private RelativeLayout rlClearCache;
    private View mLineExit;
    private FrameLayout ad, flAdContainer;
    private ColourTextView mCtvDevid, mCtvUserid;
    private SwipeRefreshLayout swipe;
    private TextView tvUnbind;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        getData();
    }

    @Override
    protected void initView() {
        // Fired on every initView call, so a rebuilt view records another settings_show event.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.settings_show.key,
                DelayPutStatHelper.DelayPutStatMnum.settings_show.loc, true);
        mToolBar = findViewById(R.id.tool_bar);
        mRlPhone = findViewById(R.id.rl_phone);
        mCtvPhone = findViewById(R.id.ctv_phone);

        mRlWechat = findViewById(R.id.rl_wechat);
        tvUnbind = findViewById(R.id.tv_unbind);
        mCtvWeChat = findViewById(R.id.ctv_vx);

        mRlAgreement = findViewById(R.id.rl_agreement);
        mRlPrivacy = findViewById(R.id.rl_privacy);
        mRlVersion = findViewById(R.id.rl_version);
        mRlUpload = findViewById(R.id.rl_upload);
        mLineExit = findViewById(R.id.line_exit);
        mVersion = findViewById(R.id.tv_version_num);
        mNewIcon = findViewById(R.id.iv_new_icon);

        mRlExit = findViewById(R.id.rl_exit);
        mCtvExit = findViewById(R.id.ctv_exit);
        ad = findViewById(R.id.setting_ad_container);
        mCtvDevid = findViewById(R.id.ctv_devid);
        mCtvUserid = findViewById(R.id.ctv_userid);
        flAdContainer = findViewById(R.id.fl_ad_container);
        swipe = findViewById(R.id.swipe);
        rlClearCache = findViewById(R.id.rl_clear_cache);

        // The version shown is the installed package's version name. INVISIBLE rather than GONE
        // keeps the badge's space, so the row layout stays the same with or without a new version.
        mVersion.setContentText(PackageInfoUtils.getVersionName(_mActivity));
        if (HttpClient.isHasNewVersion()) {
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.INVISIBLE);
        }
        // Both ad slots are requested once per view build, not on refresh or on becoming visible
        // again.
        loadAd();
        loadBanner();
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs on first load, on pull-to-refresh, each time the page becomes visible, and after every
     * bind or logout outcome. The loading state is cleared in onEvent when a MineInfo arrives, or in
     * onError. The swipe spinner is stopped in onMineInfoResult or onError.
     */
    private void getData() {
        showLoading(null);
        mSettingPresenter.loadUserInfo(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        mToolBar.setOnBackClickListener(v -> pop());
        mRlPhone.setOnClickListener(v ->
                onBtnPhoneClick());
        mRlWechat.setOnClickListener(v -> {
            // Reads the cached UserInfoManager profile, not the mineInfo field. A null profile
            // counts as not bound, and only wxBind == 1 counts as bound.
            boolean bindWx = UserInfoManager.getInstance().getUserInfo() != null
                    && UserInfoManager.getInstance().getUserInfo().getWxBind() == 1;
            if (!bindWx) {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.wechat_authorization_show.key,
                        DelayPutStatHelper.DelayPutStatMnum.wechat_authorization_show.loc, true);
                // On success the page reloads to show the new binding. On failure only the message
                // is toasted and the rows are left unchanged.
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_WECHAT", null, new QuickManager.QuickListener() {
                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardResult(boolean isSuccess) {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(String flag) {
                        getData();
                    }

                    @Override
                    public void onAdShow(WzAdInfo adInfo) {

                    }
                });
            } else {
                // The result arrives later in onCheckWechatResult or onCheckWechatResultFail,
                // which choose the dialog to show.
                mSettingPresenter.checkWechatUnbind();
            }

        });
        mRlAgreement.setOnClickListener(v -> {
            // Drops a second tap on the same view that arrives in quick succession, so the page is
            // not opened twice.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "USER_SERVICE_AGREEMENT");
        });
        mRlPrivacy.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRIVACY_POLICY");
        });

        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                clearCache();
            }
        });
        mRlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Only onNoUpdate is handled here. Other outcomes, including a failed check, show
                // nothing from this fragment.
                DialogApi.getInstance().checkUpdate(getActivity(), new DialogApi.OnCheckUpdateCallback() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onUpdate() {

                    }

                    @Override
                    public void onNoUpdate() {
                        LatestVersionDialog latestVersionDialog = new LatestVersionDialog(getActivity());
                        // Queued through DialogQueueManager rather than shown directly, so it does
                        // not overlap other queued dialogs.
                        DialogQueueManager.INSTANCE.addTask(getActivity(), latestVersionDialog);
                    }

                    @Override
                    public void onCancelUpdate() {

                    }

                    @Override
                    public void onCheckFail() {

                    }
                });
            }
        });
        mRlExit.setOnClickListener(v -> {
            // When logged in, a confirmation dialog guards logout. Otherwise the same row starts
            // the phone-binding flow, matching the login label that updateMineInfo sets when there
            // is no mobile.
            if (LoginApi.getInstance().isLogin()) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.EXIT_LOGIN.key, "");
                // The logout runs from onCancel, while onConfirm is empty, so the button that
                // triggers logout is whichever one CommonTwoBtnDialog wires to onCancel.
                final CommonTwoBtnDialog unBindDialog = new CommonTwoBtnDialog(_mActivity, "是否退出登录",
                        "退出登录后，趣乐将无法给你提供更好的服务，且当前设备上所有趣乐都将退出登录", 0,
                        "狠心离开", "暂不退出", R.drawable.ic_unbind);
                unBindDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        // Success and failure both reload the profile, so the rows reflect the
                        // real login state either way.
                        LoginApi.getInstance().logout(new LoginBaseManager.OnLogoutListener() {
                            @Override
                            public void onFail() {
                                SdkLog.d("SettingFragment 解绑手机号失败");
                                getData();
                            }

                            @Override
                            public void onSuccess() {
                                SdkLog.d("SettingFragment 解绑手机号成功");
                                ToastUtils.toast(R.string.hzwz_app_exit_success);
                                getData();
                            }
                        });
                    }
                });
                DialogQueueManager.INSTANCE.addTask(getActivity(), unBindDialog);
            } else {
                bindPhone();
            }
        });

        mRlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A per-day cap read from TodaySpUtils under log_upload_count. For example, 0 or 1
                // passes and 2 or more shows the already-sent toast. This handler only reads the
                // counter and does not write it.
                int count = TodaySpUtils.getInt("log_upload_count", 0);
                if (count >= 2) {
                    ToastUtils.toast("今天已经反馈过了");
                    return;
                }
                //上传日志
                mSettingPresenter.uploadLogs();
                // The thank-you toast appears as soon as uploadLogs is called, without waiting for
                // any upload result.
                ToastUtils.toast("感谢您的反馈！");
            }
        });
    }

    /**
     * Binding is offered only when a profile has loaded and its mobile is empty. If mineInfo is
     * still null, for example before the first load finishes, the tap opens MODIFY_PHONE instead.
     */
    private void onBtnPhoneClick() {
        //未登录手机号为空检查绑定
        if (mineInfo != null && TextUtils.isEmpty(mineInfo.getMobile())) {
            bindPhone();
        } else {
            QuickManager.INSTANCE.startWithAndroid(mContext, "MODIFY_PHONE");
        }

    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        // Only MineInfo events are handled here; anything else goes only to the superclass. This
        // is the path that clears the loading and error views.
        if (obj instanceof MineInfo) {
            hideLoading(null);
            hideErrorView();
            updateMineInfo((MineInfo) obj);
        }
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {
        // Unlike onEvent, this stops the pull-to-refresh spinner but does not touch the loading or
        // error views.
        swipe.setRefreshing(false);
        updateMineInfo(mineInfo);
    }

    @Override
    public void onCheckWechatResult(boolean isFirst, WechatPhoneBean phoneBean) {
        // phoneBean is read only when isFirst is true; it supplies both the masked number for
        // display and the full number for verification.
        if (isFirst) {
            showUnbindSmsDialog(phoneBean.getMobileDesensitize(), phoneBean.getMobile());
        } else {
            showUnbindServiceDialog();
        }
    }

    @Override
    public void onCheckWechatResultFail(String code, String msg) {
        // Only code 400030 shows the informational dialog built from the server message. Any other
        // failure code falls back to the contact-customer-service dialog.
        if ("400030".equals(code)) {//已申请
            CommonDialog commonDialog = new CommonDialog(_mActivity, "已申请提现", msg, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);
            commonDialog.show();
        } else {
            showUnbindServiceDialog();
        }
    }


    @Override
    public void onError(String errorMsg) {
        // Clears both spinners and swaps in the error view. A later MineInfo event hides the error
        // view again.
        swipe.setRefreshing(false);
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // QuickManager is a shared singleton, so this tears down its real-time info flow when the
        // fragment is destroyed.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * Asks for confirmation first. Clearing runs only from onConfirm, and both callbacks dismiss
     * the dialog themselves.
     */
    private void clearCache() {
        CommonTwoBtnDialog unBindDialog = new CommonTwoBtnDialog(_mActivity, "清理缓存",
                "清理缓存可能会丢失您的一些信息，您确定清理缓存吗？", 0,
                "取消", "确定", R.drawable.ic_clear_cache);
        unBindDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onConfirm() {
                unBindDialog.dismiss();
                // The size is measured before the internal and external caches are cleaned, so the
                // toast reports how much was removed rather than what remains.
                String totalFormatCache = CacheUtils.getCacheSize(_mActivity);
                CacheUtils.cleanInternalCache(_mActivity);
                CacheUtils.cleanExternalCache(_mActivity);
                CustomProgressDialog.show(_mActivity, "正在清理缓存");
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("已清理缓存" + totalFormatCache);
            }

            @Override
            public void onCancel() {
                unBindDialog.dismiss();
            }
        });
        unBindDialog.show();
    }

    private void showUnbindServiceDialog() {
        // Recorded each time the dialog is built, which happens on every non-first unbind check
        // and on every failure code other than 400030.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_wechat_unbind.key,
                DelayPutStatHelper.DelayPutStatMnum.pop_wechat_unbind.loc, true);
        final CommonTwoBtnDialog unBindDialog = new CommonTwoBtnDialog(_mActivity, "解除绑定",
                "如需要解绑微信，请联系客服。解除后，当前设备上全部趣乐产品均解绑，且无法提现", 0,
                "联系客服", "暂不解绑", R.drawable.ic_unbind);
        // onCancel opens customer service without dismissing, while onConfirm only dismisses.
        unBindDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onConfirm() {
                unBindDialog.dismiss();
            }

            @Override
            public void onCancel() {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        unBindDialog.show();
    }

    private void showUnbindSmsDialog(String phoneDesensitize, String phone) {
        // Both the masked and the full number are passed in; the masked one is suitable for
        // display and the full one is kept for the verification step.
        UnRegisterDialog unBindSmsDialog = new UnRegisterDialog(_mActivity, "解除绑定",
                "申请解绑微信，需验证绑定时登录的手机号码", "验证手机",
                "如该手机号不可用，请联系", 1, phoneDesensitize, phone, null);
        unBindSmsDialog.show();
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // A hidden call returns early, so the profile reloads each time the page becomes visible,
        // including when the user returns to it from a flow it started.
        if (hidden) {
            return;
        }
        getData();
    }

    /**
     * Last non-null profile passed to updateMineInfo. It stays null until the first result arrives
     * and is read by onBtnPhoneClick.
     */
    private MineInfo mineInfo;

    private void updateMineInfo(MineInfo mineInfo) {
        // A null result leaves both the field and the rows unchanged, showing whatever was
        // rendered last.
        if (mineInfo == null) {
            return;
        }
        this.mineInfo = mineInfo;
        // A non-empty mobile is treated as logged in. This branch sets the exit label, shows the
        // number and member id, and decides the WeChat row from wxBind.
        if (!TextUtils.isEmpty(mineInfo.getMobile())) {
            mLineExit.setVisibility(View.GONE);
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_exit));
            mCtvPhone.setText(mineInfo.getMobile());
            mCtvPhone.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            // Only wxBind == 0 shows the bind prompt and hides the unbind label. Any other value
            // shows the nickname with the unbind label visible.
            if (mineInfo.getWxBind() == 0) {
                mCtvWeChat.setText("绑定微信");
                mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));

                tvUnbind.setVisibility(View.GONE);
            } else {
                mCtvWeChat.setText(mineInfo.getNickName());
                mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
               tvUnbind.setVisibility(View.VISIBLE);

            }

            mCtvUserid.setText(mineInfo.getMemberId());
        } else {
            // Without a mobile the WeChat row always shows the bind prompt, whatever wxBind says,
            // and the user id is shown as "-".
            mLineExit.setVisibility(View.GONE);
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_login));
            mCtvPhone.setText("绑定手机号");
            mCtvPhone.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            mCtvWeChat.setText("绑定微信");
            tvUnbind.setVisibility(View.GONE);
            mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            mCtvUserid.setText("-");
        }
        // Set in both branches, so the device id appears whether or not a mobile is bound.
        mCtvDevid.setText(mineInfo.getDevId());
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // Whether it succeeds or fails, the outcome is logged and the page reloads, so the phone
        // and exit rows match the server state.
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {

            @Override
            public void onAdShow(WzAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardResult(boolean isSuccess) {
            }

            @Override
            public void onFail(String code, String msg) {
                SdkLog.d("SettingFragment 绑定手机号失败");
                getData();
            }

            @Override
            public void onSuccess(String flag) {
                SdkLog.d("SettingFragment 绑定手机号成功");
                getData();
            }

        });
    }


    /**
     * 加载头部广告位
     */
    private void loadAd() {
        // Fills the top container with a banner, using the page-top location from
        // ContentConfig.mBaseFinalBean, which is dereferenced without a null check and so must be
        // populated before initView runs.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showBanner(_mActivity, ad, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
    }

    /**
     * 加载广告位
     */
    private void loadBanner() {
        // Fills the bottom container with an info-flow ad, using the page-bottom location from the
        // same config.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }
}
