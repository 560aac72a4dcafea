/*
 * Singleton facade over static HZWzLogin calls: each method forwards to one HZWzLogin method, and
 * the only check it adds is a null check on the logout listener. getInstance creates the instance
 * lazily.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

public class LoginApi {
    private static LoginApi instance;

    public static LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    public void auth(Activity activity, HZWzLogin.OnBindWechatListener listener) {
        HZWzLogin.bindWechat(activity, listener);
    }

    /**
     * Delegates to HZWzLogin.bindWechatAccount with the given WxBindCallback.
     */
    public void authAliPay(Activity activity, HZWzLogin.WxBindCallback listener) {
        HZWzLogin.bindWechatAccount(activity, listener);
    }

    public boolean isAuth() {
        return HZWzLogin.isAuthenticated();
    }

    public boolean isLogin() {
        // Returns exactly what HZWzLogin.isVisitor reports; no other login check is made here.
        return HZWzLogin.isVisitor();
    }

    public void login(Activity activity, HZWzLogin.OnUserLoginListener listener) {
        // Passes an empty string as the second argument to startLogin.
        HZWzLogin.startLogin(activity, "", listener);
    }

    public void loginAndWxAuth(Activity activity, HZWzLogin.OnLoginAuthListener listener) {
        HZWzLogin.startAuthLogin(activity, listener);
    }

    public void logout() {
        HZWzLogin.logoutWithoutCallback();
    }

    public void logout(LoginBaseManager.OnLogoutListener listener) {
        // Rejects a null listener up front with IllegalArgumentException; callers that want no
        // callback use the no-argument logout.
        if (listener == null) throw new IllegalArgumentException("OnLoginAuthListener is null");
        HZWzLogin.logout(listener);
    }

    public void setAuth(boolean hasAuth) {
        HZWzLogin.setAuthState(hasAuth);
    }

    public void setLogin(boolean isLogin) {
        HZWzLogin.setLoginState(isLogin);
    }

    private LoginApi() {
    }

    /**
     * Carries a single visitor flag; nothing in this class creates one.
     */
    public static class LoginSilenceResult {
        public boolean isVisitor;

        public LoginSilenceResult(boolean isVisitor) {
            this.isVisitor = isVisitor;
        }
    }
}
