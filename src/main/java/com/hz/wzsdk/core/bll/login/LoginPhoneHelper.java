/*
 * Runs a phone-number login that tries one-click verification first and falls back to SMS-code
 * login. launch builds the helper, whose constructor creates the SMS presenter, builds either a
 * floating dialog (when the SDK type is 2) or a full login page, and sets up the verification
 * helper, then asks for type 3. Type 3 requests a token, and a token with code 600000 is passed to
 * the presenter; a missing helper or a failed token switches to type 2, which shows the SMS
 * interface. The presenter reports back through the LoginView methods, which close the loading
 * dialog, notify the LoginCallback and close every open login view.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.authui.BaseLoginPage;
import com.bytedance.sdk.commonsdk.biz.proguard.login.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.login2.SmsLoginPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.view.LoginView;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.UmengHelper;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginPhoneFloatDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * 手机登录Helper
 */
public class LoginPhoneHelper implements LoginView {

    private static final String TAG = "LoginPhoneHelper";

    private Activity activity;
    protected AppContextHolder loginView;
    protected LoginPhoneFloatDialog phoneFloatDialog;
    private BaseLoginPage preLoginHelper;
    private UMVerifyHelper umVerifyHelper;
    public SmsLoginPresenter loginPresenter;

    private LoginCallback loginCallback;
    private String loginParams;


    /**
     * The send-code button of whichever SMS view was built; the countdown in getSmsCodeSuccess
     * updates it.
     */
    TextView smsButton = null;

    /**
     * The order matters: the SMS view must exist before dispatchLoginType(2) can show it.
     * tokenListener is a field initializer, so it is already set when initUMVerify runs here.
     */
    private LoginPhoneHelper(Activity activity, String loginParams, LoginCallback loginCallback) {
        this.activity = activity;
        this.loginParams = loginParams;
        this.loginCallback = loginCallback;
        loginPresenter = new SmsLoginPresenter(this);
        showLoginView();
        initUMVerify();
    }

    /**
     * Builds the full-page SMS view only once per helper, so the show statistic below is also sent
     * only once. Its send and login listeners both go through loginPresenter.
     */
    private void initLoginView() {
        if (loginView != null)
            return;
        loginView = new AppContextHolder(activity, loginParams);
        loginView.setType("1")
                .setSendSmsListener(new AppContextHolder.SendSmsListener() {
                    @Override
                    public void onSendSms(View view, String phone) {
                        // 发送短信验证码
                        loginPresenter.requestSmsCode(phone);
                    }
                })
                .setLoginListener(new AppContextHolder.LoginListener() {
                    @Override
                    public void onLogin(View view, String phone, String smsCode) {
                        // 显示loading
                        showLoading();
                        // 调用登录逻辑
                        loginPresenter.loginWithSmsCode(phone, smsCode);
                    }
                })
                .setOnCloseClickListener(new View.OnClickListener() {
                    // Closing the page only reports onCancel; the page itself is not dismissed
                    // here.
                    @Override
                    public void onClick(View v) {
                        if (loginCallback != null) {
                            loginCallback.onCancel();
                        }
                    }
                });
        smsButton = loginView.getSendSmsView();

        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.bind_phone_show.key, DelayPutStatHelper.DelayPutStatMnum.bind_phone_show.loc, true);
    }

    /**
     * The SDK type read here must still be the same when dispatchLoginType(2) runs, because only
     * the matching view (phoneFloatDialog for type 2, loginView otherwise) is created.
     */
    private void showLoginView() {
        int wz_sdk_type = ContentConfig.getWz_sdk_type();
        if (wz_sdk_type == 2) {
            initPhoneFloatDialog();
        } else {
            initLoginView();
        }
    }

    public static void launch(Activity activity, String loginParams, LoginCallback loginCallback) {
        LogUtil.error5(TAG, "launchLogin");
        LoginPhoneHelper phoneHelper = new LoginPhoneHelper(activity, loginParams, loginCallback);
        // Starts with one-click login; every failure path in this class falls back to type 2.
        phoneHelper.dispatchLoginType(3);
    }

    /**
     * Prefers the floating dialog's button, because at most one of the two views is built; returns
     * null if neither exists.
     */
    private TextView findSmsButton() {
        if (phoneFloatDialog != null) {
            return phoneFloatDialog.getSendSmsView();
        } else if (loginView != null) {
            return loginView.getSendSmsView();
        }
        return null;
    }

    /**
     * The floating-dialog version of initLoginView, with the same listener wiring but no show
     * statistic; the dialog is reused if one already exists.
     */
    private void initPhoneFloatDialog() {
        if (phoneFloatDialog == null) {
            phoneFloatDialog = new LoginPhoneFloatDialog(activity, loginParams);
        }
        phoneFloatDialog.setSendSmsListener(new LoginPhoneFloatDialog.SendSmsListener() {
                    @Override
                    public void onSendSms(View view, String phone) {
                        loginPresenter.requestSmsCode(phone);
                    }
                })
                .setLoginListener(new LoginPhoneFloatDialog.LoginListener() {
                    @Override
                    public void onLogin(View view, String phone, String smsCode) {
                        // 显示loading
                        showLoading();
                        // 调用登录逻辑
                        loginPresenter.loginWithSmsCode(phone, smsCode);
                    }
                }).setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loginCallback != null) {
                            loginCallback.onCancel();
                        }
                    }
                });
        smsButton = phoneFloatDialog.getSendSmsView();
    }

    @Override
    public void onError(String msgError) {

    }

    @Override
    public void onRequestError(String msgError) {

    }

    /**
     * Forwards success only when the user carries a non-empty HzToken, but closes the login views
     * in every case.
     */
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        dismissLoading();
        if (loginCallback != null) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getHzToken())) {
                loginCallback.onSuccess(userInfo);
            }
        }
        dismissLoginViews();
    }

    /**
     * Unlike onLoginSuccess, this forwards the user even if it is null or has no token.
     */
    @Override
    public void onLoginComplete(UserInfo userInfo) {
        if (loginCallback != null) {
            loginCallback.onSuccess(userInfo);
        }
        dismissLoginViews();
        dismissLoading();
    }

    /**
     * Leaves the login views open, so the user can correct the code and try again.
     */
    @Override
    public void onLoginFailed(String msgError) {
        dismissLoading();
        ToastUtils.toast(msgError);
        if (loginCallback != null) {
            loginCallback.onFail(msgError);
        }
    }

    /**
     * If the user declines, or the dialog is dismissed, every activity is finished and the process
     * exits; confirming asks the presenter to continue with confirmAuditLogin.
     */
    @Override
    public void showDeregisterAudit(String phone, String deviceId) {
        dismissLoading();
        final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity, "注销审核中", "您当前登录手机号已发起注销申请，注销流程审核中，您现在登录将终止注销流程", 0, "暂不登录", "登录", R.drawable.ic_register_audit);
        dialog.show();
        dialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }

            @Override
            public void onConfirm() {
                loginPresenter.confirmAuditLogin(phone, deviceId, 1);
            }
        });
        dialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
            @Override
            public void onConfirm() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
    }

    /**
     * The same dialog as showDeregisterAudit, but confirming calls confirmLogin. When the phone or
     * the device id is empty, no dialog is shown and the SMS login is displayed instead.
     */
    @Override
    public void showDeregisterReviewing(String phone, String deviceId) {
        dismissLoading();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(deviceId)) {
            final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity, "注销审核中", "您当前登录手机号已发起注销申请，注销流程审核中，您现在登录将终止注销流程", 0, "暂不登录", "登录", R.drawable.ic_register_audit);
            dialog.show();
            dialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    System.exit(0);
                }

                @Override
                public void onConfirm() {
                    loginPresenter.confirmLogin(phone, deviceId, 1);
                }
            });
            dialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                @Override
                public void onConfirm() {
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    System.exit(0);
                }
            });
        } else {
            dispatchLoginType(2);
        }
    }

    /**
     * Closes whatever exists: the page, the floating dialog, and the verification page along with
     * its loading indicator. A view that was never built is skipped.
     */
    protected void dismissLoginViews() {
        if (loginView != null) {
            loginView.dismissPage();
        }
        if (phoneFloatDialog != null) {
            phoneFloatDialog.dismiss();
        }

        if (umVerifyHelper != null) {
            umVerifyHelper.quitLoginPage();
            umVerifyHelper.hideLoginLoading();
        }

    }

    /**
     * Starts a 60000 ms countdown on the send button. While it runs, each tick keeps the button
     * disabled and shows the remaining seconds. When it ends, the button is re-enabled and shows
     * the re-acquire text.
     */
    @Override
    public void getSmsCodeSuccess() {
        if (smsButton == null) {
            smsButton = findSmsButton();
        }
        if (smsButton != null) {
            loginPresenter.startCountDown(60000L, new SmsLoginPresenter.Callback2() {
                @Override
                public void onTick2(int second) {
                    smsButton.setEnabled(false);
                    smsButton.setBackground(activity.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    smsButton.setTextColor(ResUtils.getColor(R.color.white));
                    // The text update is skipped once the activity is finishing, so no resource is
                    // read from a closing activity.
                    if (!activity.isFinishing()) {
                        smsButton.setText(String.format(activity.getResources().getString(R.string.wz_login_sms_sceond), second));
                    }
                }

                @Override
                public void onFinish() {
                    smsButton.setText(R.string.wz_login_sms_reacquire);
                    smsButton.setBackground(activity.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                    smsButton.setTextColor(ResUtils.getColor(R.color.white));
                    smsButton.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onToast(String toast) {

    }

    @Override
    public void onToast() {

    }


    /**
     * Any Throwable is logged and swallowed. If getInstance itself fails, umVerifyHelper stays
     * null and type 3 falls back to SMS login. Clicking the pre-login page's alternative button
     * switches to SMS login.
     */
    protected void initUMVerify() {
        try {
            umVerifyHelper = UMVerifyHelper.getInstance(activity, tokenListener);
            umVerifyHelper.setAuthListener(tokenListener);
            umVerifyHelper.setLoggerEnable(AppUtils.isAppDebug());
            umVerifyHelper.setAuthSDKInfo(UmengHelper.getConfig().appSecret);
            preLoginHelper = BaseLoginPage.create2(activity, umVerifyHelper);
            preLoginHelper.setClickListener(new BaseLoginPage.ClickListener() {
                @Override
                public void onClick() {
                    dispatchLoginType(2);
                }
            });
            preLoginHelper.configure();
        } catch (Throwable e) {
            LogUtil.error2("login dialog manager, initUMVerify fail", e);
        }
    }


    /**
     * Always closes the open views first, so only one login interface is visible at a time. Values
     * other than 2 and 3 only close the views.
     */
    protected void dispatchLoginType(int loginType) {
        dismissLoginViews();
        // 3: 一键登录, 2: 短信登录
        switch (loginType) {
            case 3:
                if (umVerifyHelper == null) {
                    // No verification helper means one-click login is impossible, so the same
                    // dispatch is reused with type 2.
                    dispatchLoginType(2);
                    break;
                }
                LogUtil.error5(TAG, "getLoginToken");
                // The token result arrives asynchronously in tokenListener, and 2000 is passed as
                // the timeout argument.
                umVerifyHelper.getLoginToken(activity, 2000);
                break;
            case 2:
                // Type 2 adds the floating dialog to the shared dialog queue instead of showing it
                // directly; other SDK types show the page.
                if (ContentConfig.getWz_sdk_type() != 2) {
                    loginView.showPage();
                } else {
                    DialogQueueManager.INSTANCE.addTask(activity, phoneFloatDialog, true);
                }
                break;
        }
    }

    // 一键登录取值回来---------------------start
    private final UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(final String token) {
            try {
                UMTokenRet ret = UMTokenRet.fromJson(token);
                // An unparsable result counts as a failure and falls back to SMS login.
                if (ret == null) {
                    LogUtil.error5(TAG, "UMVerify, onTokenSuccess, tokenRet is null");
                    dispatchLoginType(2);
                    return;
                }
                LogUtil.error5(TAG, "UMVerify, onTokenSuccess, tokenRet: " + ret.getCode());

                String code = ret.getCode();
                // Only code 600000 leads to a token login; any other code here is only logged and
                // leaves the current screen as it is.
                if ("600000".equals(code)) {
                    LogUtil.error5(TAG, "UMVerify, onTokenSuccess, 获取token成功");

                    if (preLoginHelper != null) {
                        preLoginHelper.release();
                    }
                    // 关闭授权页
                    umVerifyHelper.quitLoginPage();
                    // Sends the token with the configured app id; the presenter's reply arrives
                    // through onLoginSuccess, onLoginComplete or onLoginFailed.
                    loginPresenter.loginWithToken(UmengHelper.getConfig().appId, ret.getToken());
                }

            } catch (Throwable e) {
                LogUtil.error4(TAG, "get token success, handle fail", e);
            }

        }

        @Override
        public void onTokenFailed(String msg) {
            try {
                UMTokenRet ret = UMTokenRet.fromJson(msg);
                LogUtil.debug4(TAG, "UMVerify, onTokenFailed, reason: " + msg);

                // Code 700000 is reported to the caller as a one-click cancel without opening SMS
                // login; any other failure, including an unparsable message, switches to SMS
                // login.
                if (ret != null && TextUtils.equals(ret.getCode(), "700000")) {
                    if (loginCallback != null) {
                        loginCallback.onFail("用户取消一键登录");
                    }
                } else {
                    dispatchLoginType(2);
                }

                // The pre-login page is released on every path that reaches here, whether the
                // login was cancelled or fell back to SMS.
                if (preLoginHelper != null) {
                    preLoginHelper.release();
                }
            } catch (Throwable e) {
                LogUtil.error4(TAG, "get token fail, handle fail", e);
            }
        }
    };// 一键登录取值回来---------------------end

    /**
     * Uses CustomProgressDialog's static show and dismiss, so the loading indicator is not tied to
     * a particular login view.
     */
    public void showLoading() {
        CustomProgressDialog.show(activity);
    }

    public void dismissLoading() {
        CustomProgressDialog.disMissDialog();
    }

    /**
     * onCancel comes only from a close button, and onFail from a failed login or a cancelled
     * one-click login. onSuccess comes from either success callback of the presenter.
     */
    public interface LoginCallback {

        void onSuccess(UserInfo userInfo);

        void onCancel();

        void onFail(String errorMsg);
    }
}
