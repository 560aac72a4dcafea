/*
 * Callback pair for contact data: multiFissionContact receives a MultiFissionContactBean, and
 * multiFissionContactFail receives an error string instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

public interface ContactCallback extends BaseCallback {

    void multiFissionContact(MultiFissionContactBean bean);

    void multiFissionContactFail(String errorInfo);
}
