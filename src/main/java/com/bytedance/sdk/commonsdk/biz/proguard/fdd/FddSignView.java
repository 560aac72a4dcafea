/*
 * Callback contract for a signing flow: it delivers the signing link or a failure message, and the
 * result of requesting an SMS verification code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fdd;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;

/**
 * 签名回调类.
 */
public interface FddSignView extends BaseCallback {
        void fddSignUrl(FddSignUrlBean bodyInfo); //签名的链接

        void fddSignUrlFail(String msg);

        void getSmsCodeSuccess(); //获取验证码成功

        void getSmsCodeFail(String msg);
}
