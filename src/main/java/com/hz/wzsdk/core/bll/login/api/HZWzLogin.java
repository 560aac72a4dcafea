/*
 * Static entry points for account login, authorisation, logout and WeChat binding. Each method
 * forwards to LoginSdkManager, WechatBindManager or AlipayAuthManager and wraps the caller's
 * listener in an adapter that null-checks it before forwarding each outcome. startAuthLogin chains
 * two steps: a login, then a WeChat bind when the account is not yet authorized. Both binding
 * paths save the bound state locally before reporting success. The static lastLoginTime is shared
 * by startAuthLogin and startLogin, so a plain login also delays a following auth login.
 */
package com.hz.wzsdk.core.bll.login.api;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login3.AlipayAuthManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login3.WechatBindManager;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.LoginSdkManager;

/**
 * 功能描述: 账号登录
 */
public class HZWzLogin {
    // 上次发起授权登录的时间
    private static long lastLoginTime;
    // 两次授权登录之间的最小间隔(毫秒)
    private static final long minClickInterval = 2 * 1000;

    /**
     * 登录回调
     */
    public interface OnLoginAuthListener {
        /**
         * Only startAuthLogin calls this, right after login succeeds and before the authorization
         * check, so the listener can receive onLoginSuccess and then onAuthSuccess, onFail or
         * onCancel.
         */
        void onLoginSuccess();

        /**
         * 授权成功
         */
        void onAuthSuccess();

        /**
         * 取消
         */
        void onCancel();

        /**
         * 失败
         *
         * @param errorMsg 错误原因
         */
        void onFail(String errorMsg);
    }

    /**
     * 登录回调
     */
    public interface OnUserLoginListener extends OnUserLoginSilenceListener {
        /**
         * Adds a cancel outcome to the success and visitor outcomes of the silent listener.
         */
        void onCancel();

        /**
         * Receives the error text unchanged from LoginSdkManager.
         */
        void onFail(String errorMsg);
    }

    /**
     * Base pair of outcomes: a full account login (onSuccess) or a visitor session (onVisitor).
     */
    public interface OnUserLoginSilenceListener {
        void onSuccess();

        void onVisitor();
    }

    /**
     * 绑定微信回调
     */
    public interface OnBindWechatListener {
        /**
         * 绑定微信成功
         */
        void onBindWechatSuccess();

        /**
         * 绑定失败
         */
        void onBindWechatFail(String msg);

        /**
         * 微信授权取消
         */
        void onWeChatAuthCancel();

        /**
         * 微信授权失败
         */
        void onWeChatAuthFail(String msg);
    }

    /**
     * 绑定回调
     */
    public interface WxBindCallback {
        /***授权取消*/
        void onCancel();

        /**
         * 授权失败
         **/
        void onFail(String error);

        /**
         * 回调成功
         **/
        void onSuccess();

        /**
         * 回调错误
         **/
        void onError(String errorMsg);
    }

    /**
     * 开始授权登录
     *
     * @param context      上下文
     * @param authListener 回调
     */
    public static void startAuthLogin(Activity context, OnLoginAuthListener authListener) {
        // A null Activity is reported by throwing, not through the listener.
        if (context == null) {
            throw new IllegalArgumentException("Activity is null");
        }

        // Throttle: with lastLoginTime 10,000 and now 11,500, the gap 1,500 is at most 2,000, so
        // the call returns without any callback; at 12,001 it proceeds. The first call passes
        // because the field starts at 0.
        if (System.currentTimeMillis() - lastLoginTime <= minClickInterval) {
            return;
        }
        // The timestamp is set before the asynchronous login starts, so repeated taps while the
        // flow is running are dropped.
        lastLoginTime = System.currentTimeMillis();
        // The source passed to the login manager is fixed to "auth" for this flow.
        LoginSdkManager.getInstance().login(context, "auth", new OnUserLoginListener() {
            @Override
            public void onSuccess() {
                if (authListener != null) {
                    authListener.onLoginSuccess();
                }
                // An already authorized account finishes at once; otherwise auth success is
                // reported only after the WeChat bind succeeds.
                if (LoginSdkManager.getInstance().isAuthorized()) {
                    if (authListener != null) {
                        authListener.onAuthSuccess();
                    }
                } else {
                    //进行微信绑定
                    new WechatBindManager().bindWechat(context, new OnBindWechatListener() {
                        @Override
                        public void onBindWechatSuccess() {
                            //本地存储状态
                            LoginSdkManager.getInstance().saveWechatBound();
                            if (authListener != null) {
                                authListener.onAuthSuccess();
                            }
                        }

                        @Override
                        public void onBindWechatFail(String msg) {
                            if (authListener != null) {
                                authListener.onFail(msg);
                            }
                        }

                        @Override
                        public void onWeChatAuthCancel() {
                            if (authListener != null) {
                                authListener.onCancel();
                            }
                        }

                        @Override
                        public void onWeChatAuthFail(String msg) {
                            if (authListener != null) {
                                authListener.onFail(msg);
                            }
                        }
                    });

                }
            }

            @Override
            public void onCancel() {
                if (authListener != null) {
                    authListener.onCancel();
                }
            }

            @Override
            public void onVisitor() {
                // A visitor session cannot complete authorisation, so it is reported as a failure
                // with a fixed message.
                if (authListener != null) {
                    authListener.onFail("登录失败");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (authListener != null) {
                    authListener.onFail(errorMsg);
                }
            }
        });
    }


    /**
     * 开始登录
     *
     * @param context       上下文
     * @param source        渠道标示
     * @param loginListener 回调
     */
    public static void startLogin(Activity context, String source, OnUserLoginListener loginListener) {
        // Unlike startAuthLogin, this method has no throttle check, but it still logs before
        // throwing on a null Activity.
        if (context == null) {
            SdkLog.d("login  Activity is null ");
            throw new IllegalArgumentException("Activity is null");
        }


        // Stamping the shared field means a startAuthLogin call within 2,000 ms after this one is
        // ignored.
        lastLoginTime = System.currentTimeMillis();
        // Each outcome is forwarded unchanged, and success and visitor outcomes are also logged.
        LoginSdkManager.getInstance().login(context, source, new OnUserLoginListener() {
            @Override
            public void onSuccess() {
                SdkLog.d("LOGIN", "login onSuccess ===>");
                if (loginListener != null) {
                    loginListener.onSuccess();
                }

            }

            @Override
            public void onCancel() {

                if (loginListener != null) {
                    loginListener.onCancel();
                }

            }

            @Override
            public void onVisitor() {
                SdkLog.d("LOGIN", "login onVisitor ===>");
                if (loginListener != null) {
                    loginListener.onVisitor();
                }

            }

            @Override
            public void onFail(String errorMsg) {
                if (loginListener != null) {
                    loginListener.onFail(errorMsg);
                }


            }
        });
    }

    /**
     * 判断授权状态
     */
    public static boolean isAuthenticated() {
        // Reads the authorization flag held by LoginSdkManager; setAuthState writes the same flag.
        return LoginSdkManager.getInstance().isAuthorized();
    }


    /**
     * 是否是游客身份
     */
    public static boolean isVisitor() {
        return LoginSdkManager.getInstance().isVisitor();
    }


    /**
     * 退出登录
     */
    public static void logout(LoginBaseManager.OnLogoutListener listener) {
        // On success, refreshUserInfo is called before the caller's onSuccess; a failure skips the
        // refresh.
        LoginSdkManager.getInstance().logout(new LoginBaseManager.OnLogoutListener() {
            @Override
            public void onSuccess() {
                UserInfoManager.getInstance().refreshUserInfo();
                if (listener != null) {
                    listener.onSuccess();
                }

            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }


    public static void logoutWithoutCallback() {
        // With a null listener, logout's null checks skip only the callbacks; user info is still
        // refreshed on success.
        logout(null);
    }



    /**
     * 设置授权状态
     */
    public static void setAuthState(boolean state) {
        // Writes the flag that isAuthenticated and startAuthLogin read through isAuthorized.
        LoginSdkManager.getInstance().setAuthState(state);
    }



    /**
     * 微信绑定
     */
    public static void bindWechat(Activity context, OnBindWechatListener listener) {
        //进行微信绑定
        new WechatBindManager().bindWechat(context, new OnBindWechatListener() {
            // Same bind flow as in startAuthLogin, but every outcome is forwarded one-to-one to
            // the caller's listener.
            @Override
            public void onBindWechatSuccess() {
                //本地存储状态
                LoginSdkManager.getInstance().saveWechatBound();
                if (listener != null) {
                    listener.onBindWechatSuccess();
                }
            }

            @Override
            public void onBindWechatFail(String msg) {
                if (listener != null) {
                    listener.onBindWechatFail(msg);
                }
            }

            @Override
            public void onWeChatAuthCancel() {
                if (listener != null) {
                    listener.onWeChatAuthCancel();
                }
            }

            @Override
            public void onWeChatAuthFail(String msg) {
                if (listener != null) {
                    listener.onWeChatAuthFail(msg);
                }
            }
        });
    }



    /**
     * 绑定账号
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void bindWechatAccount(Activity context, WxBindCallback callback) {
        // Runs AlipayAuthManager.authorize. On success it saves the WeChat-bound state. onError is
        // mapped to callback.onFail, so this method never calls the caller's onError.
        new AlipayAuthManager().authorize(context, new WxBindCallback() {
            @Override
            public void onSuccess() {
                //本地存储状态
                LoginSdkManager.getInstance().saveWechatBound();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFail(String error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }


    /**
     * 设置登录状态
     */
    public static void setLoginState(boolean state) {
        // Forwards the login flag to LoginSdkManager.
        LoginSdkManager.getInstance().setLoginState(state);
    }


}
