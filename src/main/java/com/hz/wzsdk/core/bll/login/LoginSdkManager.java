/*
 * Runs the phone login flow on top of LoginBaseManager and turns presenter callbacks into results
 * for one pending HZWzLogin listener. login stores the activity and listener, then either reports
 * success at once when the phone flag is set, or launches LoginPhoneHelper. A phone login success
 * saves the new token, marks phone bound and WeChat unbound, and triggers refreshState, a risk
 * data fetch and a user info refresh. The pending listener is cleared after each result it
 * receives, so onUserChecked and onNoLogin notify only while a login left one pending. The
 * remaining methods map auth and login state names onto the base bind flags.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.login.UserCheckBean;
import com.hz.wzsdk.core.entity.login.UserInfo;

import java.lang.ref.WeakReference;

public class LoginSdkManager extends LoginBaseManager {
    /**
     * Created lazily on the first getInstance call. Every caller shares this one instance, so its
     * flags and pending listener are global.
     */
    private static LoginSdkManager instance;

    public static LoginSdkManager getInstance() {
        if (instance == null) {
            instance = new LoginSdkManager();
        }
        return instance;
    }

    /**
     * Listener of the login in progress, or null when none is pending. It is set in login and
     * cleared after any one of onSuccess, onFail, onCancel or onVisitor is sent.
     */
    private HZWzLogin.OnUserLoginListener mLoginListener;

    private LoginSdkManager() {
        super();
    }

    @Override
    public void onNoLogin() {
        super.onNoLogin();
        // A pending login that ends with the server reporting no login is sent as a visitor
        // result, not as a failure.
        if (mLoginListener != null) {
            mLoginListener.onVisitor();
        }
        mLoginListener = null;
    }
    @Override
    public void onUserChecked(UserCheckBean userCheckBean) {
        // The base call updates the bind flags first, so the listener's onSuccess already sees the
        // new state.
        super.onUserChecked(userCheckBean);
        if (mLoginListener != null) {
            mLoginListener.onSuccess();
        }
        mLoginListener = null;
    }

    /**
     * 先检查手机号是否已绑定
     * 状态为 mobileBound = false 时，再执行 login
     * 登录完成后更新状态为：mobileBound = true, wxBound = false
     */
    public void login(Activity activity, final String type, HZWzLogin.OnUserLoginListener loginListener) {
        // Held weakly, so activityRef.get() in showProgress returns null once the activity has
        // been collected.
        activityRef = new WeakReference<>(activity);
        mLoginListener = loginListener;
        // Already bound: success is reported at once, with no phone login. loginListener is
        // dereferenced here, so it must not be null.
        if (isMobileBound()) {
            loginListener.onSuccess();
            mLoginListener = null;
        } else {
            LoginPhoneHelper.launch(activity, type, new LoginPhoneHelper.LoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    LogUtil.debug4("LOGIN", "LoginPhoneHelper ===> userInfo : " + userInfo.toString());
                    HzParameter.saveToken(userInfo.getHzToken());
                    mobileBound = true;
                    wxBound = false;
                    // For "auth", success is not reported here. mLoginListener stays set, so a later
                    // onUserChecked or onNoLogin delivers the result.
                    if (!"auth".equals(type)) {
                        if (mLoginListener != null) {
                            mLoginListener.onSuccess();
                        }
                        mLoginListener = null;
                    }
                    // This runs for every type, after the listener has been notified and cleared
                    // when the type is not "auth".
                    refreshState();
                    RiskManager.getInstance().fetchRiskData();
                    UserInfoManager.getInstance().refreshUserInfo();
                }

                @Override
                public void onFail(String errorMsg) {
                    LogUtil.debug4("LOGIN", "LoginPhoneHelper ===> onFail");
                    // Failure and cancel are reported for every type, including "auth", and both
                    // clear the pending listener.
                    if (mLoginListener != null) {
                        mLoginListener.onFail(errorMsg);
                    }
                    mLoginListener = null;
                }

                @Override
                public void onCancel() {
                    LogUtil.debug4("LOGIN", "LoginPhoneHelper ===> onCancel");
                    if (mLoginListener != null) {
                        mLoginListener.onCancel();
                    }
                    mLoginListener = null;
                }
            });
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onRequestError(String error) {
    }

    /** True once the account is bound to WeChat. */
    public boolean isAuthorized() {
        // setAuthState and saveWechatBound write the same flag that this reads.
        return isWxBound();
    }

    /** True while a phone account is signed in (LoginApi.isLogin reads it). */
    public boolean isVisitor() {
        return isMobileBound();
    }

    public void logout(OnLogoutListener listener) {
        // Delegates to the base class, which stores the listener and then sends the logout
        // request.
        setLogoutListener(listener);
    }

    /** Stores locally that the WeChat bind succeeded. */
    public void saveWechatBound() {
        setWxBound(true);
    }

    public void setAuthState(boolean state) {
        setWxBound(state);
    }

    /**
     * Writes the phone flag, so passing true makes a later login skip the phone screen and report
     * success at once.
     */
    public void setLoginState(boolean state) {
        setMobileBound(state);
    }
}
