/*
 * Callback for two operations, binding a user and loading bound user info. Each has a success
 * method and a failure method that takes a code and a message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;

public interface BindUserCallback extends BaseCallback {

    void OnBindUser(String response);

    void OnBindUserFail(String code, String msg);

    void OnBindUserInfo(BindUserInfoBean response);

    void OnBindUserInfoFail(String code, String msg);
}
