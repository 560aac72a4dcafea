package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

public interface WithdrawalPageCallback extends BaseCallback {
    /**
     * 提现页面数据回调
     *
     * @param mineInfo       我的页面信息
     * @param withdrawConfig 提现配置信息
     */
    void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean withdrawConfig);
    /**
     * 提现页面数据出错
     */
    void onWithdrawalPageError();

    /**
     * 提现回调
     *
     * @param successResult 是否提现成功
     * @param isNeedBind    是否需要绑定
     * @param serialNo 提现流水号
     * @param msg           提现失败的提示语
     * @param totalCash     提现总金额
     */
    void onWithdrawalResult(boolean successResult, boolean isNeedBind, String serialNo, String msg, double totalCash);
}
