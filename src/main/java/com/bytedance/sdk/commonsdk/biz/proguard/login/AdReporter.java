/*
 * Shows a full-screen login dialog that asks the user to bind WeChat, with the user's ID, a
 * customer-service link, privacy and agreement links, and two ad slots. The constructor builds the
 * dialog, looks up its views, starts the user-info request and loads both ads, then attaches click
 * handlers; a statistic is recorded as soon as the object is created, before show() is called. The
 * login button leads to startWechatBind, but only after the agreement checkbox is ticked or the
 * user accepts the privacy prompt. The dialog cannot be closed with Back or an outside tap, so it
 * closes only through dismiss(), which the bind and decline paths call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdReporter {
    private final Activity context;
    private final BaseDialog dialog;
    private final View view;
    private ImageView wxLoginButton;
    private TextView idText;
    private MultipleTextView contactServiceView;
    private FrameLayout adContainer;
    private FrameLayout adContainer2;
    private TextView agreementText;
    private TextView privacyText;
    private CheckBox agreeCheckBox;

    /**
     * May be null; the success and decline paths then neither notify nor close the dialog.
     */
    private LoginCallback callback;

    /**
     * The single hook fired when the flow ends: after a successful WeChat bind, or when the user
     * declines the privacy prompt.
     */
    public interface LoginCallback {
        void onLoginSuccess();

    }

    public AdReporter(Activity context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
        dialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        view = View.inflate(context, R.layout.login_wx_full_dialog_layout, null);
        dialog.setContentView(view);
        dialog.initWindow();
        // Together with the next line and the key listener below, this leaves dismiss() as the
        // only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        // Returning true consumes only the Back key; every other key returns false and is handled
        // normally.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
        // initViews must run first, because the listeners are attached to the view fields it
        // assigns.
        initViews();
        bindListeners();

        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.TRY_LOGIN.key, "");
    }

    private void bindListeners(){
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a repeated tap that arrives too soon after the previous one, so customer
                // service is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)){
                    // 快速双击
                    return;
                }

                // 跳转客户服务
                ContactServiceManager.getInstance().openCustomerService();
                DelayPutStatHelper.getInstance().putStat("Group_EnterCustomerService","微信授权弹窗(进入 [链接地址])");
            }
        });

        wxLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    // 快速双击
                    return;
                }

                // An unticked agreement box does not block login outright; it opens a privacy
                // prompt, and the bind starts only if the user agrees there.
                if (!agreeCheckBox.isChecked()){
                    // 弹窗
                    PrivacyAuthDialog authDialog = new PrivacyAuthDialog(context);
                    authDialog.setCallback(new PrivacyAuthDialog.AuthCallback() {
                        @Override
                        public void onAgree() {
                            // Ticking the box first means later taps on the login button skip the
                            // prompt and go straight to the bind.
                            agreeCheckBox.setChecked(true);
                            startWechatBind();
                        }

                        @Override
                        public void onDisagree() {
                            // Declining still invokes the success callback and closes the dialog,
                            // so the caller cannot tell a decline from a completed bind.
                            if (callback != null) {
                                callback.onLoginSuccess();
                                dismiss();
                            }
                        }
                    });
                    authDialog.show();

                    return;
                }

                startWechatBind();
            }
        });

        // Method references route both links through the same double-tap guard and statistic step
        // before opening a page.
        privacyText.setOnClickListener(this::onPrivacyClick);
        agreementText.setOnClickListener(this::onAgreementClick);
    }

    /**
     * Any failure to start the web page is swallowed, so a tap on a link cannot crash the dialog.
     */
    private void openWebView(String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            // NEW_TASK is set on the intent before the activity is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Records the privacy statistic, then opens the user-protocol URL with the app name appended
     * as the name query parameter.
     */
    private void onPrivacyClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)){
            // 快速双击
            return;
        }

        // 记录统计

        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);

        // 跳转协议
        openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() +"?name=" + AppUtils.getAppName()+"&company=");
    }


    /**
     * Same steps as the privacy link, but opens the service-protocol URL with no extra parameters.
     */
    private void onAgreementClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)){
            // 快速双击
            return;
        }

        // 记录统计

        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);

        // 跳转协议
        openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
    }

    /**
     * Fills the ID line from the user-info response; every failure path falls back to the
     * single-value format with "-".
     */
    private void loadUserInfo() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // A response flagged as an error is treated like a failed request: toast, then
                // "-".
                if (!resultBean.getError()) {
                    MineInfo mineInfo = resultBean.getJavaBean(MineInfo.class);
                    if (mineInfo != null) {
                        // With no mobile (empty or "0") and devId "123", the single-value format
                        // shows "123"; when devId is also empty or "0" it shows "-"; with a mobile
                        // present, the two-value format shows devId and memberId.
                        if (TextUtils.isEmpty(mineInfo.getMobile()) || mineInfo.getMobile().equals("0")) {
                            if (TextUtils.isEmpty(mineInfo.getDevId()) || mineInfo.getDevId().equals("0")) {
                                // 无有效devId时显示-
                                idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                            } else {
                                // 无手机号时显示devId
                                idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id), mineInfo.getDevId()));
                            }
                        } else {
                            // 有手机号时显示devId和memberId
                            idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id2), mineInfo.getDevId(), mineInfo.getMemberId()));
                        }

                        // The parsed info is saved only when a MineInfo was parsed; the error and
                        // fail paths save nothing.
                        UserInfoManager.getInstance().saveUserInfo(mineInfo);
                    } else {
                        ToastUtils.toast("获取用户信息失败！");
                        idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                    }
                } else {
                    ToastUtils.toast("获取用户信息失败！");
                    idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                }
            }

            @Override
            public void onFail(String msg) {
                // The base class handling runs first, then the toast and the "-" fallback.
                super.onFail(msg);
                ToastUtils.toast("获取用户信息失败！");
                idText.setText(String.format(context.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
            }
        };
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the observer can update idText directly.
        HttpClient.INSTANCE.getService(ApiService.class).userUserInfo(HttpParamsUtils.getJsonHttpParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Views are looked up from the inflated layout and kept in fields used by the listeners and
     * callbacks.
     */
    private void initViews() {
        wxLoginButton = view.findViewById(R.id.btn_wx_login);
        idText = view.findViewById(R.id.tv_id);
        contactServiceView = view.findViewById(R.id.mtv_contact_service);
        adContainer = view.findViewById(R.id.fl_ad_container);
        adContainer2 = view.findViewById(R.id.fl_ad_container2);
        agreementText = view.findViewById(R.id.ctv_agreement);
        privacyText = view.findViewById(R.id.ctv_privacy);
        agreeCheckBox = view.findViewById(R.id.cbox_argee);

        // Called only after idText is assigned, because the response handlers write to it.
        loadUserInfo();

        //添加信息流广告
        AdManager.getInstance().showInfoFlow(context, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        // The top slot gets an info-flow ad and the bottom slot a banner, each at a location taken
        // from the loaded config.
        AdManager.getInstance().showBanner(context, adContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    /**
     * Shows the dialog; showing it is not needed for the request, ads or statistic already started
     * in the constructor.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Hides the soft keyboard first, then dismisses only while the dialog is showing, so a
     * repeated call does nothing further.
     */
    public void dismiss() {
        KeyboardUtils.hideSoftInput(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void startWechatBind() {
        // Starts the bind-WeChat operation; only onSuccess and onFail act, and the reward, video
        // and ad-show callbacks are left empty.
        QuickManager.INSTANCE.startWithAndroid(context, "OPERATE_BIND_WECHAT", "", new QuickManager.QuickListener() {
            @Override
            public void onSuccess(String modOpt) {
                // On success the caller is notified before the dialog closes; with no callback the
                // dialog stays open.
                if (callback != null){
                    callback.onLoginSuccess();
                    dismiss();
                }
            }

            @Override
            public void onRewardResult(boolean isReward) {
            }

            @Override
            public void onFail(String modOpt, String errMsg) {
                // A failed bind shows the error message but leaves the dialog open, so the user
                // can tap the login button again.
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }
        });
    }
}
