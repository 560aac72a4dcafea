package com.bytedance.sdk.commonsdk.biz.proguard.view;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.login.UserCheckBean;

/**
 * View of AccountPresenter: the user check (null when the server has none) and the logout result.
 */
public interface AccountView extends BaseCallback {
    void onUserChecked(UserCheckBean userCheckBean);

    /** The check request itself failed. */
    void onNoLogin();

    void onLogoutResult(boolean result, String hzToken);
}
