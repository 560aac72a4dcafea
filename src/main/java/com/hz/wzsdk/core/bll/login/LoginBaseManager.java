/*
 * Keeps local bind flags for phone and WeChat, and acts as the view of an AccountPresenter that it
 * creates itself. onUserChecked copies the server's bind flags. setLogoutListener stores a
 * listener and starts the logout request, and onLogoutResult later hands the outcome to that
 * listener. After a successful logout it saves the returned token, clears the phone flag, disables
 * UserInfoManager, and resets login before refreshing user info. Most other view callbacks are
 * empty.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.login2.AccountPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.view.AccountView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.entity.login.UserCheckBean;

import java.lang.ref.WeakReference;

/**
 * 用户登录数据管理类
 */
public class LoginBaseManager implements AccountView {
    // 是否已绑定手机号
    protected boolean mobileBound;
    // 是否已绑定vx账号
    protected boolean wxBound;

    public AccountPresenter presenter;

    private OnLogoutListener logoutListener;

    protected WeakReference<Activity> activityRef;

    protected LoginBaseManager() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void onUserChecked(UserCheckBean userCheckBean) {
        if (userCheckBean != null) {
            // Only a value of exactly 1 counts as bound, and any other value, including 0, clears
            // the flag. A null bean leaves both flags unchanged.
            mobileBound = userCheckBean.getMobileBind() == 1;
            wxBound = userCheckBean.getWxBind() == 1;
        }
    }

    @Override
    public void onNoLogin() {
        // do-nothing
    }

    @Override
    public void onLogoutResult(boolean result, String hzToken) {
        // The listener is taken and cleared before branching, so each logout request reports at
        // most once. A later result that arrives without a new setLogoutListener call finds null.
        OnLogoutListener listener = logoutListener;
        logoutListener = null;
        if (result) {
            HzParameter.saveToken(hzToken);
            // Only the phone flag is cleared here, and wxBound keeps its value across logout.
            this.mobileBound = false;
            UserInfoManager.enabled = false;
            refreshState();
            UserInfoManager.getInstance().refreshUserInfo();
            // The listener is held until the answer arrives (callers pass anonymous listeners,
            // which a weak reference lost to the garbage collector).
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onToast(String msg) {
    }

    @Override
    public void onRequestError(String msg) {
    }

    @Override
    public void onToast() {
    }

    public interface OnLogoutListener {
        void onSuccess();

        void onFail();
    }

    public void showProgress() {
        // activityRef is assigned only by subclasses, in LoginSdkManager.login among the shown
        // code. Before that it is null and this call throws NullPointerException.
        CustomProgressDialog.show(activityRef.get());
    }

    public void dismissProgress() {
        CustomProgressDialog.disMissDialog();
    }

    public void setLogoutListener(OnLogoutListener listener) {
        // The listener is stored before logout() is issued so that onLogoutResult can find it. A
        // second call made before the answer arrives replaces the first listener, which then gets
        // no result.
        logoutListener = listener;
        presenter.logout();
    }

    public void refreshState() {
        presenter.resetLogin();
    }

    public boolean isWxBound() {
        return this.wxBound;
    }

    public boolean isMobileBound() {
        return mobileBound;
    }

    /**
     * Same effect as refreshState: it resets login through the presenter.
     */
    public void refresh() {
        refreshState();
    }

    public void setMobileBound(boolean mobileBound) {
        this.mobileBound = mobileBound;
    }

    public void setWxBound(boolean wxBound) {
        this.wxBound = wxBound;
    }
}
