/*
 * Success/failure pair: multiFissionMyMoney receives a MultiFissionMyMoneyBean, and
 * multiFissionMyMoneyFail receives an error string instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

public interface MultiFissionMoneyCallback extends BaseCallback {

    void multiFissionMyMoney(MultiFissionMyMoneyBean bean);

    void multiFissionMyMoneyFail(String errorInfo);


}
