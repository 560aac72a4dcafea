/*
 * Wider listener: contact data and upload each report success or failure, and preLoadImg hands
 * over an image string. multiFissionMyInfo signals success without carrying data, unlike its
 * failure counterpart.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

public interface MultiFissionCallback extends BaseCallback {

    void multiFissionContact(MultiFissionContactBean bean);

    void multiFissionContactFail(String errorInfo);

    void uploadSuccess(String response);

    void uploadFail(String errorInfo);

    void preLoadImg(String img);

    void multiFissionMyInfo();

    void multiFissionMyInfoFail(String errorInfo);
}
