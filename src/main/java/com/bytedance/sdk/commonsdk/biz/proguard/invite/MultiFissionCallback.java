/*
 * Callback contract for multi-fission income data: separate methods deliver the income summary,
 * the per-day statistics and the income detail beans. One failure method takes only a message, so
 * it does not say which request failed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.invite;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

public interface MultiFissionCallback extends BaseCallback {

    void multiFissionMyIncome(MultiFissionIncomeBean bean);

    void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean bean);

    void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean bean);

    void multiFissionFail(String msg);

}
