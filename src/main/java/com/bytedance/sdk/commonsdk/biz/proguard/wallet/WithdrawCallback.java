/*
 * Callback for the withdrawal flow: loading apply-withdraw details, the withdrawal itself, and
 * loading the withdrawal page data, each paired with a failure method. Only the withdrawal failure
 * carries a code. The detail failure carries just a message, and the page error carries nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;

public interface WithdrawCallback extends BaseCallback {

    void applyWithdrawDetail(FissionApplyWithdrawBean response);
    void applyWithdrawDetailFail( String msg);

    void withdrawSuccess(int type, FissionWithdrawResultBean response);
    void withdrawFail(String code, String msg);

    /**
     * 提现页面数据回调
     *
     * @param mineInfo       我的页面信息
     * @param withdrawConfig 提现配置信息
     */
    void onWithdrawalPageDataResult(MineInfo mineInfo,
                                    WithdrawalConfigBean withdrawConfig);

    /**
     * 提现页面数据出错
     */
    void onWithdrawalPageError();

}
